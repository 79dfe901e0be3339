/*
 * Handles printer port events for the app. On a successful connection that is not over BLE, it
 * records a first-connection flag in MMKV, starts a chip type query with a new
 * ChipTypeQueryCallback, and schedules a version query 200 ms later on the app's main-looper
 * handler. Disconnect and model reports both adjust the shared PrintSettingBean.commandSet: a
 * disconnect resets it to TSPL, and a model report keeps it only if that model supports it.
 */
package com.torvevel.tplprinter.app.tpl

import com.torvevel.common.ext.mmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.constant.CommandSet
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.app.data.bean.PrintSettingBean

class PrinterPortListener(private var app: TplApp) : PortCallbackListener {

    override fun onSuccess(printerDevices: PrinterDevices?) {
        super.onSuccess(printerDevices)
        // BLE connections skip the flag, the chip type query and the version query.
        if (printerDevices?.deviceType == DeviceType.BLE_BLUETOOTH) return
        // 首次成功连接记录标志
        if (!mmKv.decodeBool("ever_connected", false)) {
            // Written only when the flag is absent or false, so later connections do not rewrite
            // it.
            mmKvEncode("ever_connected", true)
        }

        // 查询打印机芯片类型
        PrinterManager.queryParam(null, QueryType.CHIP_TYPE, callback = ChipTypeQueryCallback(app))

        // The version query runs 200 ms after the chip type query is issued, on the main looper.
        app.getHandler().postDelayed({ queryVersion() }, 200)
    }


    override fun onDisconnect(printerDevices: PrinterDevices?) {
        super.onDisconnect(printerDevices)
        // 断开连接，恢复默认命令集为 TSPL
        PrintSettingBean.commandSet = CommandSet.TSPL
    }

    override fun onPrinterModel(model: String?) {
        super.onPrinterModel(model)
        // 设备型号变化，更新命令集数组
        val commandSetArray = DeviceUtil.getCommandSetArray(model)
        // Example: if the model's array holds only ESC and the current set is TSPL, the first
        // entry, ESC, is chosen. An empty array would make first() throw NoSuchElementException.
        if (!commandSetArray.contains(PrintSettingBean.commandSet)) {
            // 当前命令集不适用于新设备，切换为首个可用命令集
            PrintSettingBean.commandSet = commandSetArray.first()
        }
    }

    companion object {
        fun queryVersion() {
            // Sent without a callback, unlike the chip type query.
            PrinterManager.queryParam(null, QueryType.VERSION)
        }
    }
}
