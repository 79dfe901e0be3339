/*
 * The click listener for three LabelActivity icons. The selector fixed at construction decides
 * whether a click goes to the print-settings, trash or label-size icon handler.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

public final class LabelClickListener implements View.OnClickListener {
    public final LabelActivity activity;
    public final int selector;

    public LabelClickListener(LabelActivity labelActivity, int i) {
        this.selector = i;
        this.activity = labelActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 2, and any value other than 0 and 1, goes to the label-size handler.
        switch (this.selector) {
            case 0:
                LabelActivity.onPrintSettingsIconClick(this.activity, view);
                return;
            case 1:
                LabelActivity.onTrashIconClick(this.activity, view);
                return;
            default:
                LabelActivity.onLabelSizeIconClick(this.activity, view);
                return;
        }
    }
}
