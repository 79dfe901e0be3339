/*
 * Requests the printer's chip type and retries the request when it times out. The companion's
 * queryChipType sends a CHIP_TYPE query only while PrinterManager reports a connection, and it
 * passes the same callback instance along, so one retry counter spans every attempt. When a
 * CHIP_TYPE timeout arrives, onTimeout bumps that counter and posts a fresh query to the app's
 * main-looper handler. Every result override only delegates to the interface default, so no result
 * is handled here.
 */
package com.torvevel.tplprinter.app.tpl

import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.ChipTypeInfo
import com.torvevel.printer.bean.WifiIpInfo
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.constant.State
import com.torvevel.printer.constant.WIFIMode
import com.torvevel.printer.interf.QueryCallback

class ChipTypeQueryCallback(private var app: TplApp) : QueryCallback {

    /**
     * Counts retries and is never reset, so one instance posts at most three retries, at counts 0,
     * 1 and 2.
     */
    var chipTypeRetryCount = 0

    companion object {
        /**
         * 查询当前芯片类型
         */
        fun queryChipType(callback: ChipTypeQueryCallback) {
            //查询芯片
            if (PrinterManager.isConnected()) {
                // Reusing this callback keeps its retry count across attempts. When the printer is
                // disconnected nothing is sent, so no timeout can start another retry.
                PrinterManager.queryParam(null, QueryType.CHIP_TYPE, callback = callback)
            }
        }
    }

    override fun onTimeout(queryType: QueryType) {
        //查询超时回调
        if (queryType == QueryType.CHIP_TYPE) {
            // Example: the first timeout finds 0 and posts retry 1. Later timeouts find 1 and then
            // 2 and post retries 2 and 3. At 3 the check fails and the chain stops.
            if (chipTypeRetryCount <= 2) {
                chipTypeRetryCount++
                val runnable = Runnable { queryChipType(this) }
                // The retry is queued on the main looper through TplApp's handler rather than run
                // inside the timeout callback.
                app.getHandler().post(runnable)
            }
        }
    }

    override fun onTemplateIdResult(templateId: Int) {
        super.onTemplateIdResult(templateId)
    }

    override fun onTemplateLanguageResult(templateLanguage: Int) {
        super.onTemplateLanguageResult(templateLanguage)
    }

    override fun onUsbInfo(data: String?) {
        super.onUsbInfo(data)
    }

    override fun onBatteryLevelResult(date: Int) {
        super.onBatteryLevelResult(date)
    }

    override fun onStateResult(callJson: Map<State, Boolean>) {
        super.onStateResult(callJson)
    }

    override fun onMileageResult(mileage: Long) {
        super.onMileageResult(mileage)
    }

    /**
     * The chip type is not stored or acted on here.
     */
    override fun onChipTypeResult(chipTypeInfo: ChipTypeInfo) {
        super.onChipTypeResult(chipTypeInfo)
    }

    override fun onVersionResult(version: String) {
        super.onVersionResult(version)
    }

    override fun onWifiModeResult(data: WIFIMode?) {
        super.onWifiModeResult(data)
    }

    override fun onWifiIpInfoResult(data: WifiIpInfo?) {
        super.onWifiIpInfoResult(data)
    }
}
