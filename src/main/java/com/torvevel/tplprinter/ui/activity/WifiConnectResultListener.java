/*
 * Joins three WifiConnectActivity callbacks in one object with no selector. An activity result
 * goes to handleConfigResult, a confirmed popup calls launchWifiConfig, and a cancelled popup
 * calls jumpToBlueConnect.
 */
package com.torvevel.tplprinter.ui.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class WifiConnectResultListener implements ActivityResultCallback, OnConfirmListener, OnCancelListener {
    public final WifiConnectActivity activity;

    public WifiConnectResultListener(WifiConnectActivity wifiConnectActivity) {
        this.activity = wifiConnectActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // The result is cast to ActivityResult, so this instance must be registered with a
        // contract that produces one.
        WifiConnectActivity.handleConfigResult(this.activity, (ActivityResult) obj);
    }

    @Override // com.lxj.xpopup.interfaces.OnCancelListener
    public void onCancel() {
        WifiConnectActivity.jumpToBlueConnect(this.activity);
    }

    @Override // com.lxj.xpopup.interfaces.OnConfirmListener
    public void onConfirm() {
        WifiConnectActivity.launchWifiConfig(this.activity);
    }
}
