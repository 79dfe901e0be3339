/*
 * Builds ESC/POS byte sequences: a fixed page-skip sequence carrying a caller-chosen cutter
 * argument, and a raster image command. For an image, the bitmap becomes packed 1-bit rows. These
 * are RLE-encoded only when DeviceUtil allows PCX and the encoded form is strictly shorter. The
 * data is then prefixed with an 8-byte header whose third byte tells which form follows.
 */
package com.torvevel.printer.command

import android.graphics.Bitmap
import com.torvevel.printer.bean.Algorithm
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.printer.utils.PcxCodec
import com.torvevel.printer.utils.PrintBitmapUtils
import kotlin.math.ceil

object EscPosCommand {
    /**跳页*/
    internal fun paperSkip(extra: Byte = 0x00): ByteArray {
        /*
         * 0x0A      打印所有数据
         * 1D 56 42  切刀命令 跳页指令
         * [extra]   切刀命令参数
         * 1B 40     重置打印机
         * */
        return byteArrayOf(0x0A, 0x1D, 0x56, 0x42, extra, 0x1B, 0x40)
    }
    /**打印图片*/
    internal fun printBitmap(bitmap: Bitmap, algorithm: Algorithm): ByteArray {
        val width: Int = bitmap.width
        val height: Int = bitmap.height
        // Each row is padded to whole bytes, so a 385-pixel width gives ceil(48.125) = 49 bytes
        // per row.
        val widthBytes: Int = ceil(width / 8.0f).toInt()

        var printBytes: ByteArray = PrintBitmapUtils.toPrintBytes(
            PrintBitmapUtils.generateBinaryBytes(bitmap, algorithm, false),
            bitmap.width
        )

        // PCX压缩
        val pcxData = if (DeviceUtil.canPCX()) {
            PcxCodec.encodePCXRLE(printBytes)
        } else {
            null
        }
        val usePCX = pcxData != null && pcxData.size < printBytes.size
        if (usePCX) {
            printBytes = pcxData!!
        }

        // GS v 0固定头部
        // GS v 1固定头部 [PCX指令]
        val headBytes = byteArrayOf(0x1D, 0x76, 0x30) // 指令模式 同上
        headBytes[2] = if (usePCX)
            0x31 // PCX 指令
        else
            0x30 // 普通指令
        // 拼接头部 前 8 字节参数
        val result = printBytes.copyInto(ByteArray(printBytes.size + 8).apply {
            headBytes.copyInto(this)
            // Bytes 4–5 hold the width in bytes and bytes 6–7 the height, both low byte first,
            // while byte 3 stays 0. For example, 49 bytes by 300 rows becomes 31 00 2C 01.
            this[4] = (widthBytes and 0xFF).toByte()
            this[5] = ((widthBytes shr 8) and 0xFF).toByte()
            this[6] = (height and 0xFF).toByte()
            this[7] = ((height shr 8) and 0xFF).toByte()
        }, 8, 0)
        return result
    }
}
