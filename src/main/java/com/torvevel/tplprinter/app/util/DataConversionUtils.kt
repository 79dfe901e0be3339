package com.torvevel.tplprinter.app.util

/**
 * Hex text of bytes read from a printer socket.
 */
object DataConversionUtils {
    /**
     * {0x1B, 0x0A} gives "1B 0A".
     */
    fun byte2hex(bytes: ByteArray): String = bytes.joinToString(" ") { "%02X".format(it.toInt() and 0xFF) }
}
