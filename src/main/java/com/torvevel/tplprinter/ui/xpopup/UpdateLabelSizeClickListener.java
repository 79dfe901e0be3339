/*
 * Routes clicks to the cancel or confirm handler of the stored UpdateLabelSizeXPopup, chosen by
 * the $id fixed at construction.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

public final class UpdateLabelSizeClickListener implements View.OnClickListener {
    public final int $id;
    public final UpdateLabelSizeXPopup popup;

    public UpdateLabelSizeClickListener(UpdateLabelSizeXPopup view, int id) {
        this.popup = view;
        this.$id = id;
    }


    @Override
    public void onClick(View view) {
        // Only id 0 cancels; any other id confirms, and the clicked view is passed along.
        switch ($id) {
            case 0:
                UpdateLabelSizeXPopup.onCancelClick(popup, view);
                break;
            default:
                UpdateLabelSizeXPopup.onConfirmClick(popup, view);
                break;
        }
    }


}
