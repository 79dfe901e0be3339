/*
 * Lists the four transport kinds a printer connection can use.
 */
package com.torvevel.printer.constant

enum class ConnectType {
    BLUETOOTH,
    BLE,
    WLAN,
    USB
}
