/*
 * Binds a popup and a TextView so a later no-argument call can switch that TextView's arrow icon.
 * Id 0 calls showDownIcon and any other id calls showUpIcon, and the helper's result is returned
 * to the caller.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class LabelBarcodeEditSupplier implements Function0 {
    public final int id;
    public final LabelBarcodeEditPopup popup;
    public final TextView textView;

    public LabelBarcodeEditSupplier(LabelBarcodeEditPopup labelBarcodeEditPopup, TextView textView, int i) {
        this.id = i;
        this.popup = labelBarcodeEditPopup;
        this.textView = textView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LabelBarcodeEditPopup.showDownIcon(this.popup, this.textView);
            default:
                return LabelBarcodeEditPopup.showUpIcon(this.popup, this.textView);
        }
    }
}
