/*
 * Exposes three zero-argument BlueConnectActivity operations as a Function0 and returns whatever
 * the chosen method returns; for example, selector 0 yields the device list adapter.
 */
package com.torvevel.tplprinter.ui.activity;

import kotlin.jvm.functions.Function0;

public final class BlueConnectSupplier implements Function0 {
    public final BlueConnectActivity activity;
    public final int selector;

    public BlueConnectSupplier(BlueConnectActivity blueConnectActivity, int i) {
        this.selector = i;
        this.activity = blueConnectActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 2, and every value other than 0 and 1, requests the Bluetooth permission.
        switch (this.selector) {
            case 0:
                return BlueConnectActivity.createDeviceListAdapter(this.activity);
            case 1:
                return BlueConnectActivity.cancelConnectLoading(this.activity);
            default:
                return BlueConnectActivity.requestBluetoothPermission(this.activity);
        }
    }
}
