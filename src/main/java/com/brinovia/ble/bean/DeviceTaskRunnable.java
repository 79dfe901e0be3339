/*
 * Defers one of two device jobs until run. The string constructor sets type 0 and hands the text
 * to the OTA packet handler. The File constructor sets type 1 and passes the file to
 * BluetoothDeviceWrapper.processFile.
 */
package com.brinovia.ble.bean;

import java.io.File;

public final class DeviceTaskRunnable implements Runnable {
    public final int type;
    public final BluetoothDeviceWrapper device;
    public final Object payload;

    public DeviceTaskRunnable(BluetoothDeviceWrapper device, File file) {
        this.type = 1;
        this.device = device;
        this.payload = file;
    }

    public DeviceTaskRunnable(String payload, BluetoothDeviceWrapper device) {
        this.type = 0;
        this.payload = payload;
        this.device = device;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BluetoothDeviceWrapper$internalOTA$1$packetReceived$1.handlePacket((String) payload, device);
                return;
            default:
                // Type 1 lands here, and any type other than 0 is treated as a file job.
                BluetoothDeviceWrapper.processFile(this.device, (File) payload);
        }
    }
}
