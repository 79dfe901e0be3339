/*
 * Declares the listener through which printer query results are delivered, with one callback per
 * kind of result and a timeout callback that names which query type went unanswered. Implementers
 * receive plain values or small beans such as chip type and Wi-Fi IP info. They also receive a map
 * of printer state flags and the paper mileage in millimetres.
 */
package com.torvevel.printer.interf

import com.torvevel.printer.bean.ChipTypeInfo
import com.torvevel.printer.bean.WifiIpInfo
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.constant.State
import com.torvevel.printer.constant.WIFIMode

/**
 * Every method has an empty default body, so an implementer overrides only the results it needs;
 * the USB, Wi-Fi mode and Wi-Fi IP callbacks take nullable values, so handlers must allow for a
 * missing result.
 */
interface QueryCallback {
    /**
     * 返回打印机型号
     */
    fun onUsbInfo(printerType: String?){}

    /**
     * 返回打印机当前连接模式
     */
    fun onWifiModeResult(wifiMode: WIFIMode?){}

    /**
     * 返回版本号
     */
    fun onVersionResult(version: String){}

    /**
     * 返回模板 id
     */
    fun onTemplateIdResult(templateId: Int){}

    /**
     * 返回模板语言
     */
    fun onTemplateLanguageResult(language: Int){}

    /**
     * 返回打印机状态
     */
    fun onStateResult(stateMap: Map<State, Boolean>){}

    /**
     * 返回电量等级
     */
    fun onBatteryLevelResult(batteryLevel: Int){}

    /**
     * 返回纸张已打印里程
     */
    fun onMileageResult(millimeter: Long){}
    /**
     * 返回芯片类型信息
     */
    fun onChipTypeResult(chipTypeInfo: ChipTypeInfo){}

    /**
     * 查询WIFI ip地址
     */
    fun onWifiIpInfoResult(wifiIpInfo: WifiIpInfo?){}

    /**
     * 查询超时
     * @param queryType 查询类型
     */
    fun onTimeout(queryType: QueryType){}
}
