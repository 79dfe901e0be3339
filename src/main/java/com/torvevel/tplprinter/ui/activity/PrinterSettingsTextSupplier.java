/*
 * Captures a message string and the printer settings activity so the observer's task-message
 * handler can be called later with no arguments; its return value is passed back from invoke.
 */
package com.torvevel.tplprinter.ui.activity;

import kotlin.jvm.functions.Function0;

public final class PrinterSettingsTextSupplier implements Function0 {
    public final String text;
    public final PrinterSettingsActivity activity;

    public PrinterSettingsTextSupplier(String str, PrinterSettingsActivity printerSettingsActivity) {
        this.text = str;
        this.activity = printerSettingsActivity;
    }

    @Override
    public final Object invoke() {
        return PrinterSettingsActivity$initObserver$1$1$1.onTaskMessage(this.activity, this.text);
    }
}
