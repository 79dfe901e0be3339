/*
 * Turns a Bitmap into one byte per pixel, 1 for black and 0 for white (swapped when reverse is
 * set), using a fixed threshold, an Otsu threshold or Floyd–Steinberg error diffusion.
 * thresholdBinary and errorDiff wrap an Algorithm and call generateBinaryBitmap. That function
 * runs generateBinaryBytes, renders the result with toBitmap and can copy transparency back from
 * the source. toPrintBytes packs the same pixel array into 1-bit rows for the printer.
 */
package com.torvevel.printer.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.core.graphics.createBitmap
import androidx.core.graphics.get
import androidx.core.graphics.set
import com.torvevel.printer.bean.Algorithm
import kotlin.math.ceil

/**
 * 位图工具类
 */
object PrintBitmapUtils {

    /**
     * 生成二值图 像素索引 参数 阈值
     *   Definite -> 固定阈值
     *   Adaptive -> 自适应
     *   ErrorDiff -> 误差扩散
     */
    fun generateBinaryBytes(srcBitmap: Bitmap, algorithm: Algorithm, reverse: Boolean): ByteArray {
        var bitmap = srcBitmap
        // Bitmaps with alpha are first drawn over white, so transparent areas binarize as paper
        // rather than as black.
        if (bitmap.hasAlpha()) {
            bitmap = createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.WHITE)
                Canvas(this).drawBitmap(srcBitmap, 0f, 0f, null)
            }
        }

        val thresholdValue: Int
        val isDiffuseError: Boolean

        when (algorithm) {
            is Algorithm.Definite -> {
                thresholdValue = algorithm.threshold
                isDiffuseError = false
            }

            is Algorithm.Adaptive -> {
                thresholdValue = otsu(bitmap)
                isDiffuseError = false
            }

            is Algorithm.ErrorDiff -> {
                thresholdValue = algorithm.threshold
                isDiffuseError = true
            }
        }
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        val binaryBytes = ByteArray(width * height)
        val errors = IntArray(width * height)

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // The white-backed copy is only needed for getPixels and is freed here; the caller's
        // bitmap is not recycled.
        if (bitmap != srcBitmap) {
            bitmap.recycle()
        }

        for (y in 0 until height) {
            for (x in 0 until width) {
                val idx = y * width + x

                val pixel = pixels[idx]
                val r = (pixel shr 16) and 0xFF
                val g = (pixel shr 8) and 0xFF
                val b = pixel and 0xFF
                // Integer luma with weights 0.299, 0.587 and 0.114; pure red (255, 0, 0) gives 76.
                val gray = (r * 299 + g * 587 + b * 114) / 1000
                // The error cell holds only the error diffused into this pixel. The binary cell is
                // written below with the 0/1 result.
                var grayVal = (gray + errors[idx])//从误差数组获取已扩散的误差

                if (grayVal < thresholdValue) {
                    binaryBytes[idx] = if (reverse) 0 else 1
                } else {
                    binaryBytes[idx] = if (reverse) 1 else 0
                    // grayVal now holds the quantization error: the pixel value itself after a
                    // black output, or the value minus 255 after a white one, so 200 becomes -55.
                    // A value equal to the threshold counts as white.
                    grayVal -= 255
                }

                if (grayVal == 0){
                    continue //误差为0时无需扩散
                }

                // errors is only written inside this branch, so with Definite and Adaptive every
                // cell stays 0 and grayVal is just the gray level.
                if (isDiffuseError) {
                    // Floyd–Steinberg weights of 7, 5, 3 and 1 sixteenths go right, below,
                    // below-left and below-right. An error of 100 gives 43, 31, 18 and 6 after
                    // integer truncation. The bounds checks keep the spread inside the row and the
                    // image.
                    val error = grayVal  //误差为当前像素与输出值的差值
                    //扩散误差到周围像素 耗性能
                    if (x < width - 1) {
                        errors[idx + 1] += error * 7 / 16
                    }
                    if (y < height - 1) {
                        errors[idx + width] += error * 5 / 16
                        if (x > 0) errors[idx + width - 1] += error * 3 / 16
                        if (x < width - 1) errors[idx + width + 1] += error / 16
                    }
                }
            }
        }

        return binaryBytes
    }


    /**
     * 生成二值图位图
     */
    fun generateBinaryBitmap(
        srcBitmap: Bitmap?,
        algorithm: Algorithm,
        keepAlpha: Boolean = true
    ): Bitmap? {
        // Null or recycled input yields null rather than an exception.
        if (srcBitmap == null || srcBitmap.isRecycled) return null
        val binaryBitmap =
            toBitmap(
                generateBinaryBytes(srcBitmap, algorithm, reverse = false),
                srcBitmap.width,
                srcBitmap.height
            )
        if (!keepAlpha) {
            return binaryBitmap
        }
        val w = srcBitmap.width
        val h = srcBitmap.height
        val outs = IntArray(w * h)
        binaryBitmap.getPixels(outs, 0, w, 0, 0, w, h)
        val pixels = IntArray(w * h)
        srcBitmap.getPixels(pixels, 0, w, 0, 0, w, h)

        // 将原图透明区域（含 PNG 透明度为 0）置为透明
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                val idx = offset + x
                // Alpha is read from the original source, not from the white-flattened copy used
                // for binarizing.
                val a = (pixels[idx] ushr 24) and 0xFF  // 用 ushr 更直观
                // Fully transparent pixels become transparent, and partly transparent ones keep
                // only black, so anti-aliased edges leave no white fringe.
                if (a == 0) {
                    outs[idx] = Color.TRANSPARENT
                } else if (a != 255 && outs[idx] == Color.WHITE) {
                    // 半透明边缘上的白色像素同样置为透明
                    outs[idx] = Color.TRANSPARENT
                }
            }
        }

        return Bitmap.createBitmap(outs, w, h, Bitmap.Config.ARGB_8888)
    }

    /**
     * 生成定值位图 （黑白二值化 阈值[threshold] 之下的颜色为黑色 之上的颜色为白色)
     * @param keepAlpha 是否保存原图透明背景
     */
    fun thresholdBinary(
        srcBitmap: Bitmap?, threshold: Int = 0x7F, keepAlpha: Boolean = true
    ): Bitmap? {
        if (srcBitmap == null || srcBitmap.isRecycled) return null
        return Algorithm.Definite(threshold).run {
            generateBinaryBitmap(srcBitmap, this, keepAlpha)
        }
    }

    /**
     * 生成误差扩散二值图  消除高频高噪  ---- 耗性能
     * @param keepAlpha 是否保存原图透明背景
     */
    fun errorDiff(
        srcBitmap: Bitmap?,
        threshold: Int = 0x7F,
        keepAlpha: Boolean = true
    ): Bitmap? {
        if (srcBitmap == null || srcBitmap.isRecycled) return null
        return Algorithm.ErrorDiff(threshold).run {
            generateBinaryBitmap(
                srcBitmap,
                this,
                keepAlpha
            )
        }
    }


    private fun otsu(srcBitmap: Bitmap?): Int {
        // With no bitmap, or with zero pixels, the midpoint 0x7F is returned.
        srcBitmap ?: return 0x7F

        val h = srcBitmap.height
        val w = srcBitmap.width

        var i: Int
        var t: Int
        var u: Long
        var p: Double
        var q: Double
        var a: Double
        val total = (h * w).toDouble()
        if (total == 0.0) return 0x7F
        val c = DoubleArray(256)


        val bitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true)


        u = 0L
        t = 0
        // t walks the pixels in row-major order, with x = t mod w and y = t div w, filling the
        // 256-bin histogram c and the gray total u.
        while (t < total) {
            val x = t % w
            val y = t / w
            val value = bitmap[x, y]
            val alpha = Color.alpha(value)
            val red = Color.red(value)
            val green = Color.green(value)
            val blue = Color.blue(value)
            // The weights 38, 75 and 15 sum to 128, so the shift by 7 gives an approximate luma in
            // 0..255; a fully transparent black pixel is counted as white.
            var grayValue = (red * 38 + green * 75 + blue * 15) shr 7
            if (alpha == 0 && grayValue == 0) grayValue = 0xFF
            if (grayValue > 0xFF) grayValue = 0xFF
            bitmap[x, y] = 0xFFFFFF00.toInt() or grayValue
            c[grayValue]++
            u += grayValue
            t++
        }

        // 逐级计算类间方差，取最大值对应的灰度为阈值
        t = 0
        p = 0.0
        var maxVar = 0.0
        var cumSum = 0L
        i = 0
        // p counts pixels with gray at or below i and q counts the rest. cumSum sums their gray
        // values, so a becomes the difference of the two class means and then p·q·a², which is
        // proportional to the between-class variance.
        while (i < 256) {
            p += c[i]
            q = total - p
            if (p != 0.0 && q != 0.0) {
                cumSum = (i * c[i] + cumSum).toLong()
                a = cumSum / p - (u - cumSum) / q
                a = q * p * a * a
                // >= keeps the highest level on ties; t stays 0 if every pixel shares one gray
                // level.
                if (a >= maxVar) {
                    maxVar = a
                    t = i
                }
            }
            i++
        }

        bitmap.recycle()
        return t
    }

    /**
     * 打印机只接受的 1bit编码 bitmap
     */
    fun toPrintBytes(byteArray: ByteArray, width: Int): ByteArray {
        // Rows come from the array length, so a trailing partial row is dropped; each row takes
        // ceil(width/8) bytes.
        val rows = byteArray.size / width
        val byteWidth = ceil(width / 8.0).toInt()
        val out = ByteArray(rows * byteWidth)


        for (y in 0 until rows) {
            val offset = y * width
            for (xb in 0 until byteWidth) {
                var byteVal = 0
                val xBase = xb shl 3
                for (bit in 0 until 8) {
                    val x = xBase + bit
                    if (x >= width) break
                    val pixelBit = byteArray[offset + x].toInt() and 0x1
                    // Bits are written most significant first, so pixel x=0 is bit 7. With width
                    // 10, a row takes 2 bytes, and pixels 8 and 9 fill bits 7 and 6 of the second
                    // byte, with the rest left 0.
                    byteVal = byteVal or (pixelBit shl (7 - bit))
                }
                out[y * byteWidth + xb] = byteVal.toByte()
            }
        }
        return out
    }

    /**
     * 二值页面 --> Bitmap
     */
    fun toBitmap(byteArray: ByteArray, width: Int, height: Int): Bitmap {
        val bitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // A value of 1 becomes black and anything else white; rows come from the array length,
        // while height only sizes the bitmap.
        for (x in (0 until width)) {
            for (y in (0 until byteArray.size / width)) {
                bitmap[x, y] = if (byteArray[x + y * width].toInt() == 1) Color.BLACK else Color.WHITE
            }
        }
        return bitmap
    }


}
