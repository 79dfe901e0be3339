/*
 * Gives the app one entry point to the FscSppCentralApi Bluetooth SPP client. Connection, scan and
 * send calls pass straight to that shared API, and its events are forwarded to a single registered
 * BlueCallBack. The API is assigned in the init block of the lazily built instance, so
 * BlueManager.instance must be read before sFscSppCentralApi is used.
 */
package com.torvevel.tplprinter.app.print

import android.bluetooth.BluetoothDevice

import com.brinovia.common.bean.ConnectType
import com.brinovia.common.bean.FscDevice
import com.brinovia.spp.controler.FscSppCentralApi
import com.brinovia.spp.controler.FscSppCentralApiImp
import com.brinovia.spp.controler.FscSppCentralCallbacksImp

import kotlin.LazyThreadSafetyMode

import com.torvevel.common.mvvmhelper.base.appContext

/**
 * 蓝牙ble调用管理类
 */

class BlueManager private constructor() {
    /** 回调 */
    private var callBack: BlueCallBack? = null

    /** 连接设备 */
    fun connect(macAddress: String) {
        sFscSppCentralApi.connect(macAddress)
    }

    /** 连接状态 */
    fun isConnected(): Boolean = sFscSppCentralApi.isConnected

    fun isConnected(macAddress: String?): Boolean = sFscSppCentralApi.isConnected(macAddress)

    /** 断开设备 */
    fun disconnect(macAddress: String) {
        sFscSppCentralApi.disconnect(macAddress)
    }

    /**
     * The adapter installed by setBlueCallBacks stays on the API, so events still reach it but are
     * dropped while callBack is null.
     */
    fun removeBlueCallBacks() = run { callBack = null }

    fun isEnabled(): Boolean = sFscSppCentralApi.isEnabled

    fun send(buffer: ByteArray?) {
        sFscSppCentralApi.send(buffer)
    }

    fun startScan() {
        sFscSppCentralApi.startScan()
    }

    fun stopScan() {
        sFscSppCentralApi.stopScan()
    }

    fun setBlueCallBacks(callBack: BlueCallBack) {
        this.callBack = callBack
        // Each call replaces the stored listener and installs a new adapter. The adapter reads
        // callBack when an event arrives, not when it is created, so a later removeBlueCallBacks
        // silences it.
        sFscSppCentralApi.setCallbacks(object : FscSppCentralCallbacksImp() {
            override fun packetReceived(
                address: String,
                strValue: String,
                dataHexString: String,
                data: ByteArray?
            ) {
                // Only packetReceived and sendPacketProgress also run the base adapter's code
                // before forwarding. The other events are forwarded only.
                super.packetReceived(address, strValue, dataHexString, data)
                this@BlueManager.callBack?.packetReceived(
                    address,
                    strValue,
                    dataHexString,
                    data
                )
            }

            override fun sendPacketProgress(address: String, percentage: Int, data: ByteArray?) {
                super.sendPacketProgress(address, percentage, data)
                this@BlueManager.callBack?.sendPacketProgress(address, percentage, data)
            }

            override fun sppPeripheralConnected(device: BluetoothDevice, connectType: ConnectType) {
                this@BlueManager.callBack?.sppPeripheralConnected(device, connectType)
            }

            override fun sppPeripheralFound(sppDevice: FscDevice, rssi: Int) {
                this@BlueManager.callBack?.sppPeripheralFound(sppDevice, rssi)
            }

            override fun sppPeripheralDisconnected(macAddress: String?) {
                this@BlueManager.callBack?.sppPeripheralDisconnected(macAddress)
            }

            override fun startScan() {
                this@BlueManager.callBack?.startScan()
            }

            override fun stopScan() {
                this@BlueManager.callBack?.stopScan()
            }
        })
    }

    companion object {
        /**
         * The synchronized lazy builds the manager once, even under concurrent access. Building it
         * runs the init block, which assigns sFscSppCentralApi.
         */
        val instance: BlueManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BlueManager() }

        /**
         * Only the init block assigns this, so reading it before instance exists throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sFscSppCentralApi: FscSppCentralApi
            private set
    }

    init {
        sFscSppCentralApi = FscSppCentralApiImp.getInstance(appContext)
    }
}
