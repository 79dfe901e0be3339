/*
 * Value strings are sent as device_connection_status on device-card clicks.
 */
package com.torvevel.common.analytics

/** 首页「设备」卡片点击时的设备连接状态。 */
enum class DeviceConnectionStatus(val value: String) {
    NEVER("never"),
    DISCONNECTED("disconnected"),
    CONNECTED("connected")
}
