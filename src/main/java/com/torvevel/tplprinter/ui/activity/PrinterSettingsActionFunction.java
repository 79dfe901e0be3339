/*
 * Routes four printer-settings callbacks through one Function1: an Integer option choice, toolbar
 * setup, a view click and, for any other type, firmware info received as LastFWInfo. The argument
 * is cast per case, and the handler's result is returned.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;
import com.torvevel.tplprinter.app.data.response.LastFWInfo;

import kotlin.jvm.functions.Function1;

public final class PrinterSettingsActionFunction implements Function1 {
    public final int type;
    public final PrinterSettingsActivity activity;

    public PrinterSettingsActionFunction(PrinterSettingsActivity printerSettingsActivity, int i) {
        this.type = i;
        this.activity = printerSettingsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Only this case unboxes, so only here does a null argument throw
                // NullPointerException; the other casts let null through to the handler.
                return PrinterSettingsActivity.onOptionSelected(this.activity, ((Integer) obj).intValue());
            case 1:
                return PrinterSettingsActivity.setupToolBar(this.activity, (CustomToolBar) obj);
            case 2:
                return PrinterSettingsActivity.onViewClicked(this.activity, (View) obj);
            default:
                return PrinterSettingsActivity.onFirmwareInfoReceived(this.activity, (LastFWInfo) obj);
        }
    }
}
