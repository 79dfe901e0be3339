/*
 * Describes one printer connection by its type, MAC address and IP address strings.
 */
package com.torvevel.tplprinter.app.data.bean

data class PrintConnectBean(
    var printType: String,   //类型：蓝牙/USB/WIFI
    var macAddress: String,  //mac地址
    var ip: String           //ip地址
)
