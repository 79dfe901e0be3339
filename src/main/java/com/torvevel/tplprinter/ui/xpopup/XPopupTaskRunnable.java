/*
 * Runs delayed work for printer ports: opening a USB port, handling connect timeouts for two BLE
 * managers, and reopening a port after a short wait. Each task reads and writes its target's
 * fields directly, so it acts on whatever state that object holds when the task runs.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.bluetooth.BluetoothGattCallback;

import com.torvevel.printer.io.UsbPort;
import com.torvevel.printer.io.ble.BleCallbackHandler;
import com.torvevel.printer.io.ble.DefaultBleConnectionManager;
import com.torvevel.printer.io.ble.FeasyBleCallbacks;
import com.torvevel.printer.io.ble.FeasyBleConnectionManager;
import com.torvevel.printer.utils.MsgLogger;

/**
 * One Runnable dispatching the printer ports' delayed tasks by id. The target's runtime type must
 * match the cast for its id. Otherwise run() throws ClassCastException on the thread that executes
 * it.
 */
public final class XPopupTaskRunnable implements Runnable {
    public final int id;
    public final Object target;

    public XPopupTaskRunnable(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Ids other than 16, 23, 24 and 25 do nothing, since there is no default branch.
        switch (this.id) {
            case 16:
                ((UsbPort) this.target).openPort();
                return;
            case 23:
                DefaultBleConnectionManager bleManager = (DefaultBleConnectionManager) this.target;
                // Nothing happens if the manager has connected by the time the task runs.
                if (!bleManager.connected) {
                    MsgLogger.e("BLE\u8fde\u63a5\u8d85\u65f6(10000ms): mac=" + bleManager.macAddress);
                    BluetoothGattCallback gattCallback = bleManager.gattCallback;
                    // A BleCallbackHandler handles the timeout itself, given 10000; any other
                    // callback falls back to closePort().
                    if (gattCallback instanceof BleCallbackHandler) {
                        ((BleCallbackHandler) gattCallback).onConnectTimeout(10000L);
                    } else {
                        bleManager.closePort();
                    }
                }
                return;
            case 24:
                FeasyBleConnectionManager feasyManager = (FeasyBleConnectionManager) this.target;
                // The connecting flag is tested and cleared under stateLock, so other code locking
                // it never sees them apart. The task stops if no attempt is pending or a
                // connection exists.
                synchronized (feasyManager.stateLock) {
                    if (!feasyManager.connecting || feasyManager.connected) {
                        return;
                    }
                    feasyManager.connecting = false;
                }
                MsgLogger.e("FEASY_BLE|\u8fde\u63a5\u8d85\u65f6(10000ms): mac=" + feasyManager.deviceAddress);
                // These calls run outside the lock: state is updated first, then disconnect, with
                // the failure reported last.
                feasyManager.updateConnectionState(false);
                feasyManager.bleApi.disconnect();
                feasyManager.eventDelegate.onConnectFailure("BLE\u8fde\u63a5\u8d85\u65f6(10000ms)");
                return;
            case 25:
                FeasyBleCallbacks callbacks = (FeasyBleCallbacks) this.target;
                // Short pause before reopening the port
                try {
                    // Blocks the executing thread. If interrupted, the flag is restored and the
                    // port is still reopened.
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                callbacks.connectionManager.openPort();
                return;
        }
    }
}
