/*
 * Routes focus changes on two WifiConfigActivity fields to static handlers, passing the activity,
 * the view and the focus flag unchanged. Kind 0 reaches the name handler, and every other kind,
 * not only 1, reaches the password handler.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

public final class WifiConfigFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final WifiConfigActivity activity;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                WifiConfigActivity.onNameFocusChanged(this.activity, view, z);
                return;
            default:
                WifiConfigActivity.onPasswordFocusChanged(this.activity, view, z);
                return;
        }
    }

    public WifiConfigFocusListener(WifiConfigActivity wifiConfigActivity, int i) {
        this.kind = i;
        this.activity = wifiConfigActivity;
    }
}
