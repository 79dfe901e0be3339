/*
 * Enumerates the kinds of information that can be requested from a printer.
 */
package com.torvevel.printer.constant

enum class QueryType {
    STATE,
    VERSION,
    MILEAGE,
    CHIP_TYPE,
    BATTERY_LEVEL,
    TEMPLATE_ID,
    TEMPLATE_LANGUAGE,
    USB,
    WIFI_IP_INFO,
    WIFI_MODE
}
