/*
 * Routes the two button clicks of LabelClearPopupView to its static handlers. Id 0 goes to cancel
 * and any other id to confirm, and each handler gets the popup and the clicked view.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

public final class LabelClearClickListener implements View.OnClickListener {
    public final int id;
    public final LabelClearPopupView popupView;

    public LabelClearClickListener(LabelClearPopupView labelClearPopupView, int i) {
        this.id = i;
        this.popupView = labelClearPopupView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LabelClearPopupView.onCancelClick(this.popupView, view);
                return;
            default:
                LabelClearPopupView.onConfirmClick(this.popupView, view);
                return;
        }
    }
}
