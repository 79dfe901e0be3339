/*
 * Dispatches clicks from several LabelBarcodeEditPopup views to its static handlers by a fixed id.
 * Id 0 goes to barcode type, 1 to text alignment, 2 to text position and any other id to close.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

public final class LabelBarcodeClickListener implements View.OnClickListener {
    public final int id;
    public final LabelBarcodeEditPopup popup;

    public LabelBarcodeClickListener(LabelBarcodeEditPopup labelBarcodeEditPopup, int i) {
        this.id = i;
        this.popup = labelBarcodeEditPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each control needs its own instance with the matching id; the clicked view is passed
        // through unchanged.
        switch (this.id) {
            case 0:
                LabelBarcodeEditPopup.onBarcodeTypeClick(this.popup, view);
                return;
            case 1:
                LabelBarcodeEditPopup.onTextAlignClick(this.popup, view);
                return;
            case 2:
                LabelBarcodeEditPopup.onTextPositionClick(this.popup, view);
                return;
            default:
                LabelBarcodeEditPopup.onCloseClick(this.popup, view);
                return;
        }
    }
}
