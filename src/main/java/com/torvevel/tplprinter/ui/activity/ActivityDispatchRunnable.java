/*
 * Runs one of four parameterless UI actions, picked by the selector, against a target held as a
 * KeyEvent.Callback. Both a ViewPager2 and an activity satisfy that type.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

public final class ActivityDispatchRunnable implements Runnable {
    public final KeyEvent.Callback target;
    public final int selector;

    public ActivityDispatchRunnable(KeyEvent.Callback callback, int i) {
        this.selector = i;
        this.target = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Case 0 casts the target to a ViewPager2 rather than an activity. Every other value,
        // out-of-range ones included, reaches WifiConnectActivity.
        switch (this.selector) {
            case 0:
                LabelActivity.resetEditPagerToFirst((ViewPager2) this.target);
                return;
            case 1:
                ProductManualActivity.showRequestFailed((ProductManualActivity) this.target);
                return;
            case 2:
                WifiConfigActivity.focusNameAndShowKeyboard((WifiConfigActivity) this.target);
                return;
            default:
                WifiConnectActivity.finishAfterSuccess((WifiConnectActivity) this.target);
                return;
        }
    }
}
