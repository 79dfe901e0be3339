/*
 * Listener contract for the API's BLE events. It covers discovery with RSSI and the raw scan
 * record, connect and disconnect, packets sent and received per service and characteristic, and
 * parsed version and IP strings.
 */
package com.brinovia.wifi.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.brinovia.wifi.bean.BluetoothDeviceWrapper;

public interface FscBleCentralBwCallbacks {

    void blePeripheralFound(BluetoothDeviceWrapper bluetoothDevice, int rssi, byte[] scanRecord);

    void blePeripheralConnected(BluetoothGatt gatt, BluetoothDevice device);

    /**
     * handleConnectionLost passes false for needDiscovery.
     */
    void blePeripheralDisconnected(BluetoothGatt gatt, BluetoothDevice device, boolean needDiscovery);

    void packetReceived(BluetoothDevice device, String service, String characteristic, byte[] data);

    void packetSend(BluetoothDevice device, String service, String characteristic, byte[] data);

    void versionInformation(String data);

    void ipInformation(String data);

}
