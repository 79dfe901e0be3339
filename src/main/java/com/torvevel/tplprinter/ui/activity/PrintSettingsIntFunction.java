/*
 * Function1 that takes an Integer and forwards it, unboxed, to one of two print-settings handlers:
 * type 0 for an option change, and any other type for a value change.
 */
package com.torvevel.tplprinter.ui.activity;

import kotlin.jvm.functions.Function1;

public final class PrintSettingsIntFunction implements Function1 {
    public final int type;
    public final PrintSettingsActivity activity;

    public PrintSettingsIntFunction(PrintSettingsActivity printSettingsActivity, int i) {
        this.type = i;
        this.activity = printSettingsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // A null argument throws NullPointerException on unboxing before either handler
                // runs.
                return PrintSettingsActivity.onPrintOptionChanged(this.activity, ((Integer) obj).intValue());
            default:
                return PrintSettingsActivity.onPrintValueChanged(this.activity, ((Integer) obj).intValue());
        }
    }
}
