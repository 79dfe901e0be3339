/*
 * Sends data straight through FeasyBleConnectionManager with a 200 ms minimum interval instead of
 * a local queue, and tells the listener after each accepted send. MTU, flow-control,
 * write-callback and characteristic calls from BleDataHandler have no effect here, and reset only
 * stops sending.
 */
package com.torvevel.printer.io.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.torvevel.printer.utils.MsgLogger;

public class FeasyBleDataHandler
        implements BleDataHandler {

    public interface DataEventListener {
        void onWriteDataSuccess();
    }

    public final FeasyBleConnectionManager connectionManager;
    public final DataEventListener listener;


    @Override
    public void updatePacketSizeByMtu(int mtu) {

    }

    @Override
    public void onFlowControlChanged(byte[] value) {

    }

    public FeasyBleDataHandler(
            FeasyBleConnectionManager connectionManager,
            DataEventListener listener) {
        this.connectionManager = connectionManager;
        this.listener = listener;
    }

    @Override
    public void writeData(byte[] bytes, boolean isContinue){
        // When not connected, only a warning is logged; the data is not kept for later.
        if (connectionManager.isConnected()) {
            boolean sent = send(bytes, 200L);
            if (!sent) {
                MsgLogger.e("飞易通BLE发送失败: SDK调用失败");
            }
        } else {
            MsgLogger.w("飞易通BLE发送失败: 未连接");
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    @Override
    public void reset() {
        stopSend();
    }

    @Override
    public void setWriteCharacteristic(BluetoothGattCharacteristic characteristic) {

    }


    public boolean send(final byte[] sendData, final Long mMinIntervalMs) {
        // A null interval becomes 200 ms and a negative one becomes 0.
        long minIntervalMs = mMinIntervalMs == null ? 200L : Math.max(0L, mMinIntervalMs);
        boolean sent = connectionManager.send(sendData, minIntervalMs);
        // The listener fires only when connectionManager.send returns true, which also requires a
        // connection and non-empty data.
        if (sent && listener != null) {
            listener.onWriteDataSuccess();
        }
        return sent;
    }

    public void stopSend() {
        connectionManager.stopSend();
    }
}
