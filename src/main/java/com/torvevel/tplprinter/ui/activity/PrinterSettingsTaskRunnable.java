/*
 * Runnable for work posted from the printer settings observer. Type 0 marks a task as started, 1
 * marks it as finished, and any other value refreshes the printer info for the activity.
 */
package com.torvevel.tplprinter.ui.activity;

public final class PrinterSettingsTaskRunnable implements Runnable {
    public final int type;
    public final PrinterSettingsActivity activity;

    public PrinterSettingsTaskRunnable(PrinterSettingsActivity printerSettingsActivity, int i) {
        this.type = i;
        this.activity = printerSettingsActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The started and finished handlers are static methods on the observer class, not
                // on the activity, and they receive the activity as their argument.
                PrinterSettingsActivity$initObserver$1$1$1.onTaskStarted(this.activity);
                return;
            case 1:
                PrinterSettingsActivity$initObserver$1$1$1.onTaskFinished(this.activity);
                return;
            default:
                PrinterSettingsActivity.refreshPrinterInfo(this.activity);
                return;
        }
    }
}
