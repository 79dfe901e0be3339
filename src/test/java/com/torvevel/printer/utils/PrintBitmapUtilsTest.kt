package com.torvevel.printer.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.torvevel.printer.bean.Algorithm
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class PrintBitmapUtilsTest {

    @Test
    fun transparentPixelsCountAsPaperAndDarkPixelsSetBitsMsbFirst() {
        // 10 x 2 dots, transparent, with the first three columns painted black
        val bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawRect(0f, 0f, 3f, 2f, Paint().apply { color = Color.BLACK })

        val escPos = PrintBitmapUtils.generateBinaryBytes(bitmap, Algorithm.Definite(128), false)
        assertArrayEquals(
            byteArrayOf(0xE0.toByte(), 0x00, 0xE0.toByte(), 0x00),
            PrintBitmapUtils.toPrintBytes(escPos, 10)
        )
        // TSPL takes the reverse: a dark dot is bit 0
        val tspl = PrintBitmapUtils.generateBinaryBytes(bitmap, Algorithm.Definite(128), true)
        assertArrayEquals(
            byteArrayOf(0x1F, 0xC0.toByte(), 0x1F, 0xC0.toByte()),
            PrintBitmapUtils.toPrintBytes(tspl, 10)
        )
    }
}
