// Stand-in for the vendor Bluetooth SDK (not served): a device found by a scan.
package com.brinovia.common.bean;

import android.bluetooth.BluetoothDevice;

public class FscDevice {
    public final String name;
    public final String address;
    public final BluetoothDevice device;
    public final int rssi;
    public final String type;

    public FscDevice(String name, String address, BluetoothDevice device, int rssi, String type) {
        this.name = name;
        this.address = address;
        this.device = device;
        this.rssi = rssi;
        this.type = type;
    }
}
