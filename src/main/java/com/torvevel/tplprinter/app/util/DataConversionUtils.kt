package com.torvevel.tplprinter.app.util

import com.torvevel.printer.utils.HexUtils

/**
 * Hex text of bytes read from a printer socket.
 */
object DataConversionUtils {
    /**
     * {0x1B, 0x0A} gives "1B 0A".
     */
    fun byte2hex(bytes: ByteArray): String = HexUtils.byte2HexStr(bytes)
}
