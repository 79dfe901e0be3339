/*
 * Passes the BLE library's central callbacks on to FeasyBleConnectionManager's state and event
 * delegate. Connect and disconnect events clear connecting under stateLock, cancel the connect
 * timer and update connected. A disconnect with status 133 gets one reconnect attempt, tracked in
 * reconnectCount, before a failure is reported. Received packets and read responses reach the
 * delegate only while connected.
 */
package com.torvevel.printer.io.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.brinovia.ble.controler.FscBleCentralCallbacks;
import com.brinovia.common.bean.ConnectType;
import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.common.manager.ThreadPoolManager;
import com.torvevel.tplprinter.ui.xpopup.XPopupTaskRunnable;

public final class FeasyBleCallbacks
        implements FscBleCentralCallbacks {
    public final FeasyBleConnectionManager connectionManager;

    public FeasyBleCallbacks(FeasyBleConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public final void blePeripheralConnected(BluetoothGatt bleDevice, String address, ConnectType connectType) {
        FscBleCentralCallbacks.super.blePeripheralConnected(bleDevice, address, connectType);
        // Resets the retry count on every connection, so a later 133 disconnect gets a fresh
        // retry.
        connectionManager. reconnectCount = 0;

        synchronized (connectionManager.stateLock) {
            // A connect event while neither connecting nor connected, for example after closePort,
            // reports no success.
            if (!connectionManager.connecting && !connectionManager.connected) {
                return;
            }
            connectionManager.connecting = false;
        }
        connectionManager.cancelConnectTimer();
        connectionManager.updateConnectionState(true);
        connectionManager.eventDelegate.onConnectSuccess();
    }

    @Override
    public final void blePeripheralDisconnected(BluetoothGatt bleDevice, String address, int errorCode) {
        FscBleCentralCallbacks.super.blePeripheralDisconnected(bleDevice, address, errorCode);
        MsgLogger.i("飞易通断连，状态码:" + errorCode);

        // First 133 with reconnectCount 0 retries; a second 133 with reconnectCount 1 falls
        // through to the failure branch.
        boolean isReconnecting = errorCode == 133 && connectionManager.reconnectCount<1;
        if (isReconnecting) {
            connectionManager.reconnectCount++;
            MsgLogger.w("FEASY_BLE|断开状态为133，尝试重连一次, retry="+ connectionManager.reconnectCount);
        }

        synchronized (connectionManager.stateLock) {
            connectionManager.connecting = false;
        }
        connectionManager.cancelConnectTimer();
        connectionManager.updateConnectionState( false);
        if (isReconnecting) {
            // 再执行重连
            ThreadPoolManager.getInstance().execute(new XPopupTaskRunnable(25, this));
        } else {
            // A 133 after the retry was used reports onConnectFailure instead of onDisconnect;
            // reconnectCount goes back to 0 in both cases.
            if (errorCode == 133&& connectionManager .reconnectCount>0 ) {
                connectionManager.eventDelegate.onConnectFailure("尝试重连失败");
            }else {
                connectionManager.eventDelegate.onDisconnect();
            }
            connectionManager.reconnectCount = 0;
        }
    }

    @Override
    public final void packetReceived(String mac, String serviceUUID, String characteristicUUID, byte[] data) {
        FscBleCentralCallbacks.super.packetReceived(mac, serviceUUID, characteristicUUID, data);
        if (!connectionManager .connected) {
            return;
        }
        MsgLogger.i("packetReceived回调收到设备：" + mac + " 回复的数据 " + characteristicUUID);
        // Empty or null packets are logged and not forwarded.
        if (data != null && data.length != 0) {
            connectionManager.eventDelegate.onReceive(data);
            return;
        }
        MsgLogger.w("FEASY_BLE_RX|空数据");
    }

    @Override
    public final void readResponse(String mac, BluetoothGattCharacteristic characteristic, String serviceUUID, String characteristicUUID, byte[] data) {
        FscBleCentralCallbacks.super.readResponse(mac, characteristic, serviceUUID, characteristicUUID, data);
        // Unlike packetReceived, read data is forwarded without an empty check.
        if (connectionManager .connected) {
            connectionManager.eventDelegate.onReceive(data);
        }
    }


}
