/*
 * Routes each LiveData value to one of five static BlueConnectViewModel handlers, picked by the id
 * fixed at construction. Each id expects its own value type: a List for 0, a BlueBean for 1, a
 * Boolean for 2 and 3, and Unit for any other id. A mismatch throws ClassCastException.
 */
package com.torvevel.tplprinter.ui.viewmodel;

import androidx.lifecycle.Observer;

import com.torvevel.tplprinter.app.data.bean.BlueBean;

import java.util.List;

import kotlin.Unit;

public final class BlueConnectObserver implements Observer {
    public final int id;
    public final BlueConnectViewModel viewModel;

    public BlueConnectObserver(BlueConnectViewModel blueConnectViewModel, int i) {
        this.id = i;
        this.viewModel = blueConnectViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                BlueConnectViewModel.notifyDevices(this.viewModel, (List) obj);
                return;
            case 1:
                BlueConnectViewModel.notifyDeviceFound(this.viewModel, (BlueBean) obj);
                return;
            case 2:
                // Unboxing with booleanValue() throws NullPointerException if the observed value
                // is null; the same holds for id 3.
                BlueConnectViewModel.notifyScanning(this.viewModel, ((Boolean) obj).booleanValue());
                return;
            case 3:
                BlueConnectViewModel.notifyError(this.viewModel, ((Boolean) obj).booleanValue());
                return;
            default:
                BlueConnectViewModel.notifyRequestEnableBluetooth(this.viewModel, (Unit) obj);
                return;
        }
    }
}
