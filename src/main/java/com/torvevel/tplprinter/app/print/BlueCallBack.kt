/*
 * Declares the Bluetooth SPP events a listener can receive: packet traffic, send progress, connect
 * and disconnect, device discovery, and scan start and stop. Every method has an empty default
 * body, so an implementer overrides only the events it needs.
 */
package com.torvevel.tplprinter.app.print

import android.bluetooth.BluetoothDevice

import com.brinovia.common.bean.ConnectType
import com.brinovia.common.bean.FscDevice

interface BlueCallBack {
    fun packetReceived(address: String, strValue: String, dataHexString: String, data: ByteArray?) {}
    fun packetSend(address: String?, strValue: String?, hexString: String?, data: ByteArray?) {}
    fun sendPacketProgress(address: String, percentage: Int, data: ByteArray?) {}
    fun sppPeripheralConnected(device: BluetoothDevice, connectType: ConnectType) {}
    fun sppPeripheralDisconnected(macAddress: String?) {}
    fun sppPeripheralFound(sppDevice: FscDevice, rssi: Int) {}
    fun startScan() {}
    fun stopScan() {}
}
