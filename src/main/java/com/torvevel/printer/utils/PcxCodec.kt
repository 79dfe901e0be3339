/*
 * Compresses and expands byte arrays with the PCX run-length scheme. A byte whose top two bits are
 * set is a marker: its low six bits carry a repeat count, and the byte after it is the value to
 * repeat.
 */
package com.torvevel.printer.utils

import java.io.ByteArrayOutputStream

object PcxCodec {
    fun encodePCXRLE(input: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        var i = 0

        if (input.isEmpty()) return out.toByteArray()
        var currentByte = input[i]
        var count = 1
        i++

        while (i < input.size) {
            val b = input[i]
            // Runs stop at 63 because the count must fit in six bits; a longer run starts a new
            // marker.
            if (b == currentByte && count < 63) {
                count++
            } else {
                // A lone byte at or above 0xC0 still gets the marker 0xC1 so the decoder does not
                // read it as a count; for example, 05 05 05 C8 encodes as C3 05 C1 C8.
                if (count > 1 || (currentByte.toInt() and 0xC0) == 0xC0) {
                    // 写入计数标记
                    out.write(0xC0 or count)
                }
                out.write(currentByte.toInt())
                currentByte = b
                count = 1
            }
            i++
        }
        // 写入最后一段
        if (count > 1 || (currentByte.toInt() and 0xC0) == 0xC0) {
            out.write(0xC0 or count)
        }
        out.write(currentByte.toInt())
        return out.toByteArray()
    }


    /**
     *  解码PCX RLE 压缩
     */
    fun decodePCXRLE(input: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        var i = 0

        while (i < input.size) {
            val byte = input[i++].toInt() and 0xFF
            // A marker uses the following byte as its value; every other byte is copied as a
            // literal.
            if (byte and 0xC0 == 0xC0) {
                val count = byte and 0x3F
                val value = input[i++]
                repeat(count) { out.write(value.toInt()) }
            } else {
                out.write(byte)
            }
        }
        return out.toByteArray()
    }


}
