// Stand-in for the vendor Bluetooth SDK (not served): the BLE central events the app implements.
package com.brinovia.ble.controler;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.brinovia.common.bean.ConnectType;
import com.brinovia.common.controler.FscCentralCallbacks;

public interface FscBleCentralCallbacks extends FscCentralCallbacks {
    default void blePeripheralConnected(BluetoothGatt gatt, String mac, ConnectType connectType) {
    }

    default void blePeripheralDisconnected(BluetoothGatt gatt, String mac, int errorCode) {
    }

    default void readResponse(String mac, BluetoothGattCharacteristic characteristic, String serviceUUID,
                              String characteristicUUID, byte[] data) {
    }
}
