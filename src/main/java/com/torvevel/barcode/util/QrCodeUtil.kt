/*
 * Renders a ZXing-encoded code as a bitmap of exactly sizePix square. The two shorter overloads
 * only supply defaults: first a 0.2 ratio, then hints for UTF-8, zero margin and error-correction
 * level H (left out for PDF_417). The full overload then encodes the content and paints set
 * modules in codeColor on a transparent background. It crops any blank border the encoder left and
 * scales the result back to sizePix.
 */
package com.torvevel.barcode.util

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import androidx.annotation.FloatRange
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.torvevel.common.util.BitmapUtils
import kotlin.math.min

object QrCodeUtil {

    @JvmOverloads
    @Throws(WriterException::class)
    fun createQRCode(
        content: String?,
        format: BarcodeFormat,
        sizePix: Int,
        logo: Bitmap? = null,
        codeColor: Int = Color.BLACK
    ): Bitmap? {
        return createQRCode(content, format, sizePix, logo, 0.2f, codeColor)
    }


    @Throws(WriterException::class)
    fun createQRCode(
        content: String?,
        format: BarcodeFormat,
        sizePix: Int,
        logo: Bitmap?,
        @FloatRange(from = 0.0, to = 1.0) ratio: Float,
        codeColor: Int
    ): Bitmap? {
        val hintMap = HashMap<EncodeHintType, Any>()
        hintMap[EncodeHintType.CHARACTER_SET] = "utf-8"
        if (format != BarcodeFormat.PDF_417) {
            hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        }
        hintMap[EncodeHintType.MARGIN] = 0
        return createQRCode(content, format, sizePix, logo, ratio, hintMap, codeColor)
    }


    @Throws(WriterException::class)
    fun createQRCode(
        content: String?,
        format: BarcodeFormat,
        sizePix: Int,
        logo: Bitmap?,
        @FloatRange(from = 0.0, to = 1.0) ratio: Float,
        hints: Map<EncodeHintType, *>?,
        codeColor: Int
    ): Bitmap? {
        val matrix = MultiFormatWriter().encode(
            content, format,
            sizePix, sizePix, hints
        )
        val matrixWidth = matrix.width
        val matrixHeight = matrix.height
        // Zero-filled, so every unset module stays fully transparent in the ARGB_8888 bitmap.
        val pixels = IntArray(matrixWidth * matrixHeight)
        // Each index starts at the full dimension and shrinks to the smallest gap between a set
        // module and that edge. With matrixWidth 100 and dark modules spanning x 10..89, leftIndex
        // and rightIndex both end at 10, and the crop is 80 wide.
        var rightIndex = matrixWidth
        var leftIndex = matrixWidth
        var topIndex = matrixHeight
        var bottomIndex = matrixHeight
        for (y in 0 until matrixHeight) {
            for (x in 0 until matrixWidth) {
                if (matrix[x, y]) {
                    rightIndex = min(rightIndex, matrixWidth - x - 1)
                    leftIndex = min(leftIndex, x)

                    topIndex = min(topIndex, y)

                    bottomIndex = min(bottomIndex, matrixHeight - y - 1)

                    pixels[y * matrixWidth + x] = codeColor
                }
            }
        }
        val bitmapWidth = matrixWidth - rightIndex - leftIndex
        val bitmapHeight = matrixHeight - topIndex - bottomIndex

        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        // The offset topIndex * matrixWidth + leftIndex, with stride matrixWidth, copies only the
        // bounding box out of the full-width pixel array.
        bitmap.setPixels(
            pixels, topIndex * matrixWidth + leftIndex, matrixWidth,
            0, 0, bitmapWidth, bitmapHeight
        )

        if (bitmapWidth != sizePix || bitmapHeight != sizePix) {
            val paint = Paint()
            // With filtering off, scaling does not blend neighbouring pixels, so module edges stay
            // sharp.
            paint.isFilterBitmap = false
            return BitmapUtils.fitCenter(bitmap, sizePix, sizePix, true, 0, paint)
        }
        return bitmap
    }

}
