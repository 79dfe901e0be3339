/*
 * Collects stateless Android network helpers: finding local IPv4 or IPv6 addresses, deriving the
 * Wi-Fi broadcast address from DHCP data, checking Wi-Fi connection and band, and reading raw SSID
 * bytes by reflection. It also converts between hex text, BSSID strings, packed integer addresses
 * and bytes. Most failures are printed and turned into null or a fallback value rather than
 * thrown.
 */
package com.brinovia.wifi.utils

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.widget.Toast
import java.lang.reflect.InvocationTargetException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException

object BwNetUtils {

    /**
     * @return 系统版本是否是4.4及以上
     */
    val isKitkatOrAbove: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

    /**
     * True only on Android 12 or later while Environment.isExternalStorageLegacy() reports false.
     * On older versions it is false without calling that method.
     */
    val isExternalStorageLegacy: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !Environment.isExternalStorageLegacy()

    /**
     * 获取ipv4地址
     */
    fun getIPv4Address(): InetAddress? {
        return getAddress(true)
    }

    /**
     * 获取ipv6地址
     */
    fun getIPv6Address(): InetAddress? {
        return getAddress(false)
    }

    private fun getRawSsidBytes(info: WifiInfo): ByteArray? {
        try {
            // Calls getWifiSsid and then getOctets on its result by reflection. Any of the four
            // caught exceptions, or a null result from getWifiSsid, ends in null.
            val method = info.javaClass.getMethod("getWifiSsid")
            method.isAccessible = true
            val result = method.invoke(info)
            if (result != null) {
                val method2 = result.javaClass.getMethod("getOctets")
                method2.isAccessible = true
                return method2.invoke(result) as ByteArray
            }
        } catch (exception: NoSuchMethodException) {
            exception.printStackTrace()
        } catch (exception: IllegalAccessException) {
            exception.printStackTrace()
        } catch (exception: InvocationTargetException) {
            exception.printStackTrace()
        } catch (exception: NullPointerException) {
            exception.printStackTrace()
        }
        return null
    }

    fun getRawSsidBytesOrElse(info: WifiInfo, orElse: ByteArray?): ByteArray? {
        return getRawSsidBytes(info) ?: orElse
    }

    fun getBroadcastAddress(wifi: WifiManager): InetAddress? {
        val dhcp = wifi.dhcpInfo
        if (dhcp != null) {
            val broadcast = (dhcp.ipAddress and dhcp.netmask) or dhcp.netmask.inv()
            val quads = ByteArray(4)
            for (k in 0..3) quads[k] = (broadcast shr k * 8 and 0xFF).toByte()
            try {
                return InetAddress.getByAddress(quads)
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            }
        }
        // Reached when dhcpInfo is null or the derived bytes fail, and falls back to the limited
        // broadcast address.
        try {
            return InetAddress.getByName("255.255.255.255")
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }
        return null
    }

    fun isWifiConnected(wifiManager: WifiManager): Boolean {
        val wifiInfo = wifiManager.connectionInfo
        // A networkId of -1 or the UNKNOWN_SSID placeholder counts as not connected, as does a
        // null connection info.
        return (null != wifiInfo && wifiInfo.networkId != -1
                && WifiManager.UNKNOWN_SSID != wifiInfo.ssid)
    }

    // 将 BSSID 字符串转换为字节数组
    fun convertBssid2Bytes(bssid: String): ByteArray? {
        // 按冒号分割，BSSID 必须是 6 段
        val bssidSplits = bssid.split(Regex(":")).toTypedArray()
        if (bssidSplits.size != 6) {
            throw IllegalArgumentException("Invalid bssid format")
        }

        // 每段按十六进制转换为一个字节
        val byteArray = ByteArray(bssidSplits.size)
        for (i in bssidSplits.indices) {
            // Each part is parsed as hex and truncated to a byte, so "ff" becomes -1. A non-hex
            // part throws NumberFormatException.
            byteArray[i] = bssidSplits[i].toInt(16).toByte()
        }

        return byteArray
    }

    fun is5G(frequency: Int): Boolean {
        // Both bounds are inclusive: 4901 and 5899 MHz count as 5 GHz, but 5900 does not.
        return frequency in 4901..5899
    }

    fun extractDataBefore00(input: String): String {
        // 将字符串转换为字节数组
        val byteArray = input.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

        // 找到 0x00 的位置
        val endIndex = byteArray.indexOf(0x00.toByte())

        // For example, "414200ff" becomes bytes 41 42 00 ff, so "4142" is returned. Rebuilt output
        // is lowercase, while an input with no 00 byte comes back unchanged.
        return if (endIndex != -1) {
            // 提取 0x00 之前的部分
            val extractedData = byteArray.sliceArray(0 until endIndex)
            // 将提取的字节数组转换回字符串
            extractedData.joinToString("") { String.format("%02x", it) }
        } else {
            // 如果没有找到 0x00，返回原始字符串
            input
        }
    }


    fun hexStringToByteArray(hexString: String): ByteArray {
        // Ensure the string length is even
        require(hexString.length % 2 == 0) { "Hex string must have an even length" }

        // Convert the hex string to a ByteArray
        return ByteArray(hexString.length / 2) { i ->
            val index = i * 2
            // Each pair becomes one byte: "0A" gives 10 and "FF" gives -1. A non-hex pair throws
            // NumberFormatException.
            hexString.substring(index, index + 2).toInt(16).toByte()
        }
    }


    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun getAddress(ipAddress: Int): InetAddress? {
        // The lowest byte becomes the first octet, so 0x1401A8C0 yields 192.168.1.20.
        val ipByteArray = byteArrayOf(
            (ipAddress and 0xff).toByte(),
            (ipAddress shr 8 and 0xff).toByte(),
            (ipAddress shr 16 and 0xff).toByte(),
            (ipAddress shr 24 and 0xff).toByte()
        )
        return try {
            InetAddress.getByAddress(ipByteArray)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Returns the first non-loopback address of the requested family in enumeration order, with no
     * preference between interfaces. A SocketException gives null.
     */
    private fun getAddress(isIPv4: Boolean): InetAddress? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val inetAddress = addresses.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        if (isIPv4 && inetAddress is Inet4Address) {
                            return inetAddress
                        }
                        if (!isIPv4 && inetAddress is Inet6Address) {
                            return inetAddress
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return null
    }


    @Suppress("DEPRECATION")
    fun getSsidString(info: WifiInfo): String? {
        var ssid = info.ssid
        // Quotes are removed only when the SSID both starts and ends with one: "\"Home\"" gives
        // Home, while a lone leading quote is kept.
        if (ssid.startsWith("\"")) {
            if (ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length - 1)
            }
        }
        return ssid
    }
}
