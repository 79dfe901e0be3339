/*
 * The click listener for three WifiConfigResultActivity buttons. It forwards the activity and the
 * clicked view to the retry, return or modify handler chosen by the selector given at
 * construction.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

public final class WifiConfigResultClickListener implements View.OnClickListener {
    public final WifiConfigResultActivity activity;
    public final int selector;

    public WifiConfigResultClickListener(WifiConfigResultActivity wifiConfigResultActivity, int i) {
        this.selector = i;
        this.activity = wifiConfigResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 2, and every unlisted value, falls through to the modify handler.
        switch (this.selector) {
            case 0:
                WifiConfigResultActivity.onRetryClick(this.activity, view);
                return;
            case 1:
                WifiConfigResultActivity.onReturnClick(this.activity, view);
                return;
            default:
                WifiConfigResultActivity.onModifyClick(this.activity, view);
                return;
        }
    }
}
