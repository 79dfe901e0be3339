package com.torvevel.tplprinter.app.util

import com.torvevel.printer.utils.HexUtils

/**
 * Hex text of bytes read from a printer socket, and the text and numbers it holds.
 */
object DataConversionUtils {
    /**
     * {0x1B, 0x0A} gives "1B 0A".
     */
    fun byte2hex(bytes: ByteArray): String = HexUtils.byte2HexStr(bytes)

    /**
     * Each pair of hex digits is one character: "5450" gives "TP".
     */
    fun hexToAscii(hex: String): String = hex.chunked(2).map { it.toInt(16).toChar() }.joinToString("")

    /**
     * "00002710" gives 10000.
     */
    fun hexStringToInt(hex: String): Int = hex.toLong(16).toInt()
}
