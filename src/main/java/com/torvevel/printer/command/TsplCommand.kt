/*
 * Builds TSPL commands as text lines encoded in GB2312 and ended with CR LF, and each method
 * returns one complete command. Numbers are written with Kotlin string templates, so a Float such
 * as 40f appears as 40.0: setSize(40f, 30f) yields "SIZE 40.0 mm,30.0 mm". setBitmap is the only
 * method that embeds binary data. It sends a BITMAP or BITMAPTPL text prefix, then the packed
 * image bytes, then the line ending.
 */
package com.torvevel.printer.command

import android.graphics.Bitmap
import com.torvevel.printer.bean.Algorithm
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.printer.utils.PcxCodec
import com.torvevel.printer.utils.PrintBitmapUtils
import java.nio.charset.Charset
import kotlin.math.ceil

object TsplCommand {
    /**
     * Computed once and appended to every command built in this object.
     */
    private val commandTail: ByteArray = "\r\n".toGB2312()

    private fun String.toGB2312(): ByteArray = this.toByteArray(Charset.forName("GB2312"))

    /**清除打印缓冲*/
    internal fun clearCache(): ByteArray {
        return "CLS".toGB2312() + commandTail
    }

    /**开始打印*/
    internal fun print(copies: Int): ByteArray {
        // The first number is fixed at 1 and copies fills the second, so print(3) gives "PRINT
        // 1,3".
        return "PRINT 1,$copies".toGB2312() + commandTail
    }

    /**设置缝隙*/
    internal fun setGap(gapHeight: Int): ByteArray {
        return "GAP $gapHeight mm,0 mm".toGB2312() + commandTail
    }

    /**设置黑标*/
    internal fun setBline(markHeight: Int): ByteArray {
        return "BLINE $markHeight mm,0 mm".toGB2312() + commandTail
    }

    /**设置浓度*/
    internal fun setDensity(density: Byte): ByteArray {
        return "DENSITY $density".toGB2312() + commandTail
    }

    /**设置速度*/
    internal fun setSpeed(speed: Float): ByteArray {
        return "SPEED $speed".toGB2312() + commandTail
    }

    /**设置方向*/
    internal fun setDirection(isRotate: Boolean, isMirror: Boolean): ByteArray {
        return "DIRECTION ${if (isRotate) 1 else 0},${if (isMirror) 1 else 0}".toGB2312() + commandTail
    }

    /**设置偏移*/
    internal fun setShift(x: Int, y: Int): ByteArray {
        return "SHIFT $x,$y".toGB2312() + commandTail
    }

    /**设置标签大小*/
    internal fun setSize(width: Float, height: Float): ByteArray {
        return "SIZE $width mm,$height mm".toGB2312() + commandTail
    }

    /**设置原点*/
    internal fun setReference(x: Int, y: Int): ByteArray {
        return "REFERENCE $x,$y".toGB2312() + commandTail
    }

    /**设置撕纸模式*/
    internal fun setTear(isOpen: Boolean): ByteArray {
        return "SET TEAR ${if (isOpen) 1 else 0}".toGB2312() + commandTail
    }

    /**设置切刀
     * 关闭 null
     * 每一次打印的切数 0
     * 打印n次后，切一刀 n
     */
    internal fun setCutter(pieces: Int?): ByteArray {
        // The when branches are tested in order: null gives OFF, zero or a negative value gives
        // BATCH, and 5 gives "SET CUTTER 5".
        return "SET CUTTER ${
            when {
                pieces == null -> "OFF"
                pieces <= 0    -> "BATCH"
                else           -> pieces.toString()
            }
        }".toGB2312() + commandTail
    }

    /**打印图片
     * @param x x坐标
     * @param y y坐标
     * @param bitmap 位图
     * */
    internal fun setBitmap(
        x: Int,
        y: Int,
        bitmap: Bitmap,
        algorithm: Algorithm
    ): ByteArray {
        val widthBytes: Int = ceil(bitmap.width / 8.0f).toInt()
        val height: Int = bitmap.height

        var printBytes: ByteArray = PrintBitmapUtils.toPrintBytes(
            PrintBitmapUtils.generateBinaryBytes(bitmap, algorithm, true),
            bitmap.width
        )

        // 关于非字节对齐的处理 TSPL 补白
        val remainder = bitmap.width % 8
        // Each row is widthBytes long, so row i−1 ends at index i*widthBytes−1. With a width of
        // 100, remainder is 4 and widthBytes is 13. Then 0xFF ushr 4 = 0x0F sets the last four
        // bits of each row's final byte to 1. These are the padding bits past column 100, and they
        // are filled as white.
        if (remainder != 0) {
            val h = 1..height
            for (i in h) {
                val index = i * widthBytes - 1
                // 将多余的白色补到每行末尾
                printBytes[index] = (printBytes[index].toInt() or (0xFF ushr remainder)).toByte()
            }
        }

        // PCX压缩
        val pcxData = if (DeviceUtil.canPCX()) {
            PcxCodec.encodePCXRLE(printBytes)
        } else {
            null
        }
        val bitmapCommand: String
        // The compressed bytes replace the raw ones only when strictly shorter, and the prefix
        // still carries the uncompressed dimensions.
        val usePCX = pcxData != null && pcxData.size < printBytes.size
        bitmapCommand = if (usePCX) {
            printBytes = pcxData!!
            "BITMAPTPL"
        } else {
            "BITMAP"
        }


        // The third field is widthBytes, not the pixel width. A 100-pixel-wide, 50-row bitmap at
        // (10, 20) produces "BITMAP 10,20,13,50,0,".
        val startCommand = "$bitmapCommand $x,$y,$widthBytes,$height,0,"

        return startCommand.toGB2312() + printBytes + commandTail
    }
}
