/*
 * Holds a popup and a TextView for two no-argument callbacks around an attached popup. Id 0 runs
 * the show handler and any other id the dismiss handler; both get the same TextView, and the
 * handler's result is returned.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class LabelQrCodeSupplier implements Function0 {
    public final int id;
    public final LabelQrCodeEditPopup popup;
    public final TextView textView;

    public LabelQrCodeSupplier(LabelQrCodeEditPopup labelQrCodeEditPopup, TextView textView, int i) {
        this.id = i;
        this.popup = labelQrCodeEditPopup;
        this.textView = textView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LabelQrCodeEditPopup.onAttachPopupShow(this.popup, this.textView);
            default:
                return LabelQrCodeEditPopup.onAttachPopupDismiss(this.popup, this.textView);
        }
    }
}
