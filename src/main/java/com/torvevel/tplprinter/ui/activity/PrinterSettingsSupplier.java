/*
 * No-argument callback bundling seven printer-settings actions: state change, connect, disconnect,
 * data init, back confirmation, setting click and chip type result. Each action receives only the
 * captured activity. The type picks the action, and values above 5 or below 0 run the chip-type
 * handler.
 */
package com.torvevel.tplprinter.ui.activity;

import kotlin.jvm.functions.Function0;

public final class PrinterSettingsSupplier implements Function0 {
    public final int type;
    public final PrinterSettingsActivity activity;

    public PrinterSettingsSupplier(PrinterSettingsActivity printerSettingsActivity, int i) {
        this.type = i;
        this.activity = printerSettingsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return PrinterSettingsActivity.onPrinterStateChanged(this.activity);
            case 1:
                return PrinterSettingsActivity.onPrinterConnected(this.activity);
            case 2:
                return PrinterSettingsActivity.onPrinterDisconnected(this.activity);
            case 3:
                return PrinterSettingsActivity.onDataInitialized(this.activity);
            case 4:
                return PrinterSettingsActivity.onBackConfirmed(this.activity);
            case 5:
                return PrinterSettingsActivity.onSettingClicked(this.activity);
            default:
                return PrinterSettingsActivity$chipTypeCallback$1.onChipTypeResult(this.activity);
        }
    }
}
