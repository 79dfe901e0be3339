/*
 * Adapts two WifiConnectActivity handlers to Function1: a View click for selector 0 and, for every
 * other value, the toolbar back press, which receives a CustomToolBar.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import kotlin.jvm.functions.Function1;

public final class WifiConnectFunction1 implements Function1 {
    public final WifiConnectActivity activity;
    public final int selector;

    public WifiConnectFunction1(WifiConnectActivity wifiConnectActivity, int i) {
        this.selector = i;
        this.activity = wifiConnectActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must match the branch's type, or the cast throws ClassCastException.
        switch (this.selector) {
            case 0:
                return WifiConnectActivity.handleViewClick(this.activity, (View) obj);
            default:
                return WifiConnectActivity.finishOnToolbarBack(this.activity, (CustomToolBar) obj);
        }
    }
}
