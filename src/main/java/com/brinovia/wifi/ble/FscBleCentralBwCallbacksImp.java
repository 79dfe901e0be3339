/*
 * No-op implementation of every callback. setCallbacks uses it when given null, so the API can
 * call its listener without null checks. Subclasses can override only the events they need.
 */
package com.brinovia.wifi.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.brinovia.wifi.bean.BluetoothDeviceWrapper;

public class FscBleCentralBwCallbacksImp implements FscBleCentralBwCallbacks {

    @Override
    public void blePeripheralConnected(BluetoothGatt gatt, BluetoothDevice device) {
    }

    @Override
    public void blePeripheralDisconnected(BluetoothGatt gatt, BluetoothDevice device, boolean needDiscovery) {
    }

    @Override
    public void packetReceived(BluetoothDevice device, String service, String characteristic, byte[] data) {
    }

    @Override
    public void packetSend(BluetoothDevice device, String service, String characteristic, byte[] data) {
    }

    @Override
    public void versionInformation(String data) {
    }

    @Override
    public void ipInformation(String data) {
    }

    @Override
    public void blePeripheralFound(BluetoothDeviceWrapper bluetoothDevice, int rssi, byte[] scanRecord) {

    }

}
