/*
 * Debugging helpers that dump printer output for inspection. Raw bytes go to a timestamped .prn
 * file under the app's storage directory. Packed one-bit print data is expanded into a
 * black-and-white bitmap, which saveToGallery inserts as a PNG through MediaStore and returns the
 * new content URI or null. Both paths read PrinterManager.appContext, so it must be set before any
 * call.
 */
package com.torvevel.printer.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.set
import com.torvevel.printer.PrinterManager
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import kotlin.math.ceil

object DebugUtil {
    /**
     * 创建prn文件
     */
    fun createFileWithPrn(bytes: ByteArray?) {
        val state = Environment.getExternalStorageState()
        // When external storage is not mounted, nothing is written and no error is reported.
        if (state == Environment.MEDIA_MOUNTED) {
            // 获取外部储存目录(自定义)
            val appContext = PrinterManager.appContext
            // Uses the parent of the external cache directory and falls back to the parent of the
            // internal cache directory when the external one is unavailable.
            val storagePath = appContext.externalCacheDir?.parent ?: appContext.cacheDir.parent
            val dir = File(storagePath, "prn")
            if (!dir.exists()) dir.mkdirs()
            // The name has one-second resolution, so two dumps in the same second share a file
            // name, and the delete below lets the later dump replace the earlier one.
            val nowTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", Date()).toString()
            val saveName = "$nowTime.prn"
            val file = File(dir.path + File.separator + saveName)
            try {
                if (file.exists()) {
                    file.delete() // delete()方法 你应该知道 是删除的意思;
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var fos: FileOutputStream? = null
            var bos: BufferedOutputStream? = null
            try {
                fos = FileOutputStream(file)
                bos = BufferedOutputStream(fos)
                // A null array fails inside this try and is only logged, which leaves the freshly
                // created file empty.
                bos.write(bytes)
                bos.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                    bos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 将打印数据存成图片查看
     */
    fun savePrintDataBitmapToGallery(printData: ByteArray, width: Int, isNegation: Boolean) {
        // Each row packs 8 pixels per byte and is rounded up to whole bytes, so a width of 380 or
        // 384 both give 48 bytes per row and a 384-pixel-wide bitmap.
        val blockWidth = ceil(width / 8f).toInt()
        // Integer division drops any trailing partial row, so 4,800 bytes at 48 bytes per row give
        // 100 rows.
        val blockHeight = printData.size / blockWidth
        val bitmap = createBitmap(blockWidth * 8, blockHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for (i in 0 until blockWidth) {
            for (b in 0 until blockHeight) {
                // The data is row-major: byte i of row b sits at blockWidth * b + i.
                var byte = printData[blockWidth * b + i].toInt()
                for (n in 0 until 8) {
                    // Bit 7 is the leftmost pixel. Set bits are drawn black, or clear bits when
                    // isNegation is true, and every other pixel keeps the white fill.
                    if (!isNegation && ((byte shr (7 - n)) and 1) == 1) {
                        bitmap[i * 8 + n, b] = Color.BLACK
                    }else if (isNegation && ((byte shr (7 - n)) and 1) == 0) {
                        bitmap[i * 8 + n, b] = Color.BLACK
                    }
                }
            }
        }
        saveToGallery(bitmap)
    }

    fun saveToGallery(bitmap: Bitmap): Uri?{
        val cxt = PrinterManager.appContext
        val contentValues = ContentValues()
        val nowTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", Date()).toString()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "$nowTime.png") // 文件名
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png") // 文件类型

        // 保存到 Pictures/tplPrinterQR 目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/tplPrinterQR"
            )
        }
        // If the insert fails, the result is null, nothing is written, and null is returned.
        val insertUri = cxt.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        insertUri?.let {
            try {
                val outputStream = cxt.contentResolver.openOutputStream(it)
                // use closes the stream afterwards. A null stream fails on the !! and is caught
                // below, and PNG ignores the quality value because it is lossless.
                outputStream.use { stream -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream!!) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The URI is returned even when compression failed, so the entry it points to may hold no
        // image data.
        return insertUri
    }
}
