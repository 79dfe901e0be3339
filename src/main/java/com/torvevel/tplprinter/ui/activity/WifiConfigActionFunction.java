/*
 * Routes Wi-Fi configuration events through one Function1: a view click, SSID and password text
 * changes as Strings, a Boolean connect result, and toolbar setup for any other type. Each case
 * passes the captured activity first and returns the handler's result.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import kotlin.jvm.functions.Function1;

public final class WifiConfigActionFunction implements Function1 {
    public final int type;
    public final WifiConfigActivity activity;

    public WifiConfigActionFunction(WifiConfigActivity wifiConfigActivity, int i) {
        this.type = i;
        this.activity = wifiConfigActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return WifiConfigActivity.onViewClicked(this.activity, (View) obj);
            case 1:
                return WifiConfigActivity.onSsidChanged(this.activity, (String) obj);
            case 2:
                return WifiConfigActivity.onPasswordChanged(this.activity, (String) obj);
            case 3:
                // The Boolean stays boxed, so a null result reaches the handler rather than
                // failing here.
                return WifiConfigActivity.onConnectResult(this.activity, (Boolean) obj);
            default:
                return WifiConfigActivity.setupToolBar(this.activity, (CustomToolBar) obj);
        }
    }
}
