/*
 * Lets one OnClickListener class serve both buttons of DocumentDeletePopupView. Id 0 forwards the
 * popup and clicked view to the cancel handler, and any other id forwards them to onConfirmClick3.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

public final class DocumentDeleteClickListener implements View.OnClickListener {
    public final int id;
    public final DocumentDeletePopupView popupView;

    public DocumentDeleteClickListener(DocumentDeletePopupView documentDeletePopupView, int i) {
        this.id = i;
        this.popupView = documentDeletePopupView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Because default catches every id but 0, an unexpected id acts as confirm rather than
        // failing.
        switch (this.id) {
            case 0:
                DocumentDeletePopupView.onCancelClick(this.popupView, view);
                return;
            default:
                DocumentDeletePopupView.onConfirmClick3(this.popupView, view);
                return;
        }
    }
}
