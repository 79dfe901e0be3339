/*
 * Routes a view click to one of five activity handlers, chosen by a selector fixed at
 * construction, passing the stored activity and the clicked view.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.activity.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Declared as BaseActivity but cast to the concrete activity each branch needs, so a
     * mismatched selector throws ClassCastException on the first click.
     */
    public final BaseActivity activity;
    public final int selector;

    public ActivityClickListener(BaseActivity baseActivity, int i) {
        this.selector = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 4 and any value outside 0 to 3 land in the default branch, which expects a
        // WifiConnectActivity.
        switch (this.selector) {
            case 0:
                BlueConnectActivity.onWifiIconClick((BlueConnectActivity) this.activity, view);
                return;
            case 1:
                DocumentActivity.onBatchDeleteClick((DocumentActivity) this.activity, view);
                return;
            case 2:
                DocumentPrintActivity.onCropButtonClick((DocumentPrintActivity) this.activity, view);
                return;
            case 3:
                LabelListActivity.onDeleteModeClick((LabelListActivity) this.activity, view);
                return;
            default:
                WifiConnectActivity.openBlueConnectFromToolbar((WifiConnectActivity) this.activity, view);
                return;
        }
    }
}
