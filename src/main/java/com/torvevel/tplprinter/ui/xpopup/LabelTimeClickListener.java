/*
 * Dispatches clicks from LabelTimeEditPopup to two static handlers. Id 0 goes to the time handler
 * and any other id to cancel, each receiving the popup and the clicked view.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

public final class LabelTimeClickListener implements View.OnClickListener {
    public final int id;
    public final LabelTimeEditPopup popup;

    public LabelTimeClickListener(LabelTimeEditPopup labelTimeEditPopup, int i) {
        this.id = i;
        this.popup = labelTimeEditPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LabelTimeEditPopup.onTimeClick(this.popup, view);
                return;
            default:
                LabelTimeEditPopup.onCancelClick(this.popup, view);
                return;
        }
    }
}
