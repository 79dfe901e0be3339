/*
 * Connects to one device address through the BLE library. openPort starts a connection and
 * schedules a 10-second timeout task, closePort clears state, stops sending and disconnects, and
 * send passes bytes to the library with a send interval. FeasyBleCallbacks writes connecting,
 * connected and reconnectCount from library callbacks, so these fields are volatile and connecting
 * is changed under stateLock.
 */
package com.torvevel.printer.io.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import com.brinovia.ble.controler.FscBleCentralApi;
import com.brinovia.ble.controler.FscBleCentralApiImp;
import com.torvevel.common.manager.ThreadPoolManager;
import com.torvevel.tplprinter.ui.xpopup.XPopupTaskRunnable;

public  class FeasyBleConnectionManager implements BleConnectionManager {
     public volatile   boolean connecting;
     public final Object stateLock = new Object();
    public volatile   boolean connected;
    public volatile int reconnectCount = 0;

    public final String deviceAddress;
    public final BleCallbackHandler.PortEventDelegate eventDelegate;
    public final FscBleCentralApi bleApi;

    public FeasyBleConnectionManager(Context context, String deviceMac, BleCallbackHandler.PortEventDelegate eventDelegate) {
        this.deviceAddress = deviceMac;
        this.eventDelegate =eventDelegate;
        this.bleApi = FscBleCentralApiImp.getInstance(context);
        // Library logging is turned off and this manager's callbacks are registered once, at
        // construction.
        bleApi.isShowLog(false);
        bleApi.setCallbacks(new FeasyBleCallbacks(this));
    }

    public XPopupTaskRunnable connectTimeoutTask;

    @Override
    public void updateConnectionState(boolean connected) {
        this.connected = connected;
    }
    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void openPort() {
        synchronized (stateLock) {
            // Check and set happen together under stateLock, so a second openPort while a connect
            // is pending or connected does nothing.
            if (connecting||connected) {
                return;
            }
            connecting = true;
        }
        bleApi.connect(deviceAddress,false);
        // Removes any earlier timeout task before scheduling the new one.
        cancelConnectTimer();
        connectTimeoutTask = new XPopupTaskRunnable(24,this);
        ThreadPoolManager.getInstance().schedule(connectTimeoutTask, 10000L);

    }
    public final void cancelConnectTimer() {
        if (connectTimeoutTask != null) {
            ThreadPoolManager.getInstance().remove(connectTimeoutTask);
            connectTimeoutTask = null;
        }
    }
    @Override
    public void closePort() {
        // connected is cleared first, so packetReceived and send stop at once.
        connected = false;
        synchronized (stateLock) {
            connecting = false;
        }
        cancelConnectTimer();
        stopSend();
        bleApi.disconnect();
    }

    public boolean send(byte[] bytes, long retryIntervalTimeMs) {
        if (bytes == null || bytes.length == 0) {
            return false;
        }
        if (!connected) {
            return false;
        }
        // The interval is set again before each send; the library's send result is returned as is.
        bleApi.setSendInterval(deviceAddress, retryIntervalTimeMs);
        return  bleApi.send(bytes);
    }


    public void stopSend() {
        bleApi.stopSend();
    }
    @Override
    public BluetoothGatt getBluetoothGatt() {
        return null;
    }


    public void setDataHandler(BleDataHandler dataHandler) {

    }

    @Override
    public void setGattCallback(BluetoothGattCallback bluetoothGattCallback) {

    }
}
