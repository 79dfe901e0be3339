/*
 * Immutable network settings held as strings, plus a flag for whether DHCP is on.
 */
package com.torvevel.printer.bean

data class WifiIpInfo(
    val dhcpOn: Boolean,
    val ip: String,
    val mask: String,
    val gateway: String,
    val dns: String
)
