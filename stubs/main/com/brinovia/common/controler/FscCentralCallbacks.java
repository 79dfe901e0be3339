// Stand-in for the vendor Bluetooth SDK (not served): the data callback common to its central APIs.
package com.brinovia.common.controler;

public interface FscCentralCallbacks {
    /**
     * Data that arrived from a connected device, with the service and characteristic it came from.
     */
    default void packetReceived(String mac, String serviceUUID, String characteristicUUID, byte[] data) {
    }
}
