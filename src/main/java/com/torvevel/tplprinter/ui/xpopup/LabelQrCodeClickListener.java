/*
 * Sends clicks on two LabelQrCodeEditPopup views to static handlers. Id 0 goes to confirm and any
 * other id to the QR code type selector, each receiving the popup and the clicked view.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

public final class LabelQrCodeClickListener implements View.OnClickListener {
    public final int id;
    public final LabelQrCodeEditPopup popup;

    public LabelQrCodeClickListener(LabelQrCodeEditPopup labelQrCodeEditPopup, int i) {
        this.id = i;
        this.popup = labelQrCodeEditPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LabelQrCodeEditPopup.onConfirmClick(this.popup, view);
                return;
            default:
                LabelQrCodeEditPopup.onQrCodeTypeClick(this.popup, view);
                return;
        }
    }
}
