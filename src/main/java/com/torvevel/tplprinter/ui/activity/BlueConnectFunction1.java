/*
 * Collects ten BlueConnectActivity callbacks into one Function1. The selector fixes which handler
 * runs and what type the single argument is cast to. The handlers cover chip-type results, query
 * errors, toolbar and helper clicks, device list updates, refresh and search state, enable
 * requests and connection results.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;
import com.torvevel.printer.bean.ChipTypeInfo;
import com.torvevel.tplprinter.app.data.bean.BlueBean;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlueConnectFunction1 implements Function1 {
    public final BlueConnectActivity activity;
    public final int selector;

    public BlueConnectFunction1(BlueConnectActivity blueConnectActivity, int i) {
        this.selector = i;
        this.activity = blueConnectActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 6 and 7 pass the Boolean still boxed, so a null reaches the handler instead of
        // failing here. Case 8 expects a Unit. Any selector above 8 or below 0 is treated as a
        // connection result carrying a Pair.
        switch (this.selector) {
            case 0:
                return BlueConnectActivity.handleChipTypeResult(this.activity, (ChipTypeInfo) obj);
            case 1:
                return BlueConnectActivity.onDeviceQueryError(this.activity, (String) obj);
            case 2:
                return BlueConnectActivity.onToolbarBack(this.activity, (CustomToolBar) obj);
            case 3:
                return BlueConnectActivity.onHelperClick(this.activity, (View) obj);
            case 4:
                return BlueConnectActivity.updateDevices(this.activity, (List) obj);
            case 5:
                return BlueConnectActivity.addFoundDevice(this.activity, (BlueBean) obj);
            case 6:
                return BlueConnectActivity.onRefreshingChanged(this.activity, (Boolean) obj);
            case 7:
                return BlueConnectActivity.updateSearchHint(this.activity, (Boolean) obj);
            case 8:
                return BlueConnectActivity.onBluetoothEnableRequest(this.activity, (Unit) obj);
            default:
                return BlueConnectActivity.onConnectResult(this.activity, (Pair) obj);
        }
    }
}
