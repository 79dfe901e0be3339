/*
 * Pairs a captured string with the printer settings activity to form the success and failure
 * callbacks for one request. The order of the constructor's parameters alone selects the case:
 * activity first gives the response handler, and string first gives the failure handler.
 */
package com.torvevel.tplprinter.ui.activity;

import kotlin.jvm.functions.Function1;

public final class PrinterSettingsCallbackFunction implements Function1 {
    public final int type;
    public final PrinterSettingsActivity activity;
    public final String text;

    public PrinterSettingsCallbackFunction(PrinterSettingsActivity printerSettingsActivity, String str) {
        this.type = 0;
        this.activity = printerSettingsActivity;
        this.text = str;
    }

    /**
     * Putting the string first sets type to 1, so the invoke argument must then be a Throwable.
     */
    public PrinterSettingsCallbackFunction(String str, PrinterSettingsActivity printerSettingsActivity) {
        this.type = 1;
        this.text = str;
        this.activity = printerSettingsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                return PrinterSettingsActivity.onResponseReceived(this.activity, this.text, str);
            default:
                return PrinterSettingsActivity.onRequestFailed(this.text, this.activity, (Throwable) obj);
        }
    }
}
