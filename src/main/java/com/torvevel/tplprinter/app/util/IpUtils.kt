/*
 * Checks whether a string is a numeric IP address, using the platform parser on Android Q and
 * later and the regex pattern on older releases, then rejects the all-zeros and broadcast
 * addresses.
 */
package com.torvevel.tplprinter.app.util

import android.net.InetAddresses
import android.os.Build
import android.util.Patterns

object IpUtils {
    fun isEffectiveIp(ip: String): Boolean {
        if (!isValidIpAddress(ip)) {
            return false
        }
        return ip != "0.0.0.0" && ip != "255.255.255.255"
    }

    fun isValidIpAddress(ip: String?): Boolean {
        if (ip.isNullOrEmpty()) {
            return false
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            InetAddresses.isNumericAddress(ip)
        } else {
            Patterns.IP_ADDRESS.matcher(ip).matches()
        }
    }
}
