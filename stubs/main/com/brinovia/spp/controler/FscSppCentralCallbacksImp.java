// Stand-in for the vendor Bluetooth SDK (not served): the classic (SPP) events, each a no-op to override.
package com.brinovia.spp.controler;

import android.bluetooth.BluetoothDevice;

import com.brinovia.common.bean.ConnectType;
import com.brinovia.common.bean.FscDevice;

public class FscSppCentralCallbacksImp {
    /**
     * strValue is the data as text, dataHexString as hex.
     */
    public void packetReceived(String address, String strValue, String dataHexString, byte[] data) {
    }

    public void sendPacketProgress(String address, int percentage, byte[] data) {
    }

    public void sppPeripheralConnected(BluetoothDevice device, ConnectType connectType) {
    }

    public void sppPeripheralFound(FscDevice sppDevice, int rssi) {
    }

    public void sppPeripheralDisconnected(String macAddress) {
    }

    public void startScan() {
    }

    public void stopScan() {
    }
}
