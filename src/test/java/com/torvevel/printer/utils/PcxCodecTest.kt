package com.torvevel.printer.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class PcxCodecTest {

    @Test
    fun longRunsAreSplitAndHighBytesEscapedAndTheDataDecodesBack() {
        val input = ByteArray(100) + byteArrayOf(0xC5.toByte(), 0x12, 0x12)
        val encoded = PcxCodec.encodePCXRLE(input)
        // 63 + 37 zero bytes, a lone 0xC5 written with count 1, then a run of two 0x12
        assertArrayEquals(
            byteArrayOf(0xFF.toByte(), 0, 0xE5.toByte(), 0, 0xC1.toByte(), 0xC5.toByte(), 0xC2.toByte(), 0x12),
            encoded
        )
        assertArrayEquals(input, PcxCodec.decodePCXRLE(encoded))
    }
}
