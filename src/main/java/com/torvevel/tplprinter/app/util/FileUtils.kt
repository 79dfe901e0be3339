/*
 * Writes byte data and bitmaps into files named by the current time, under the app's external
 * storage folder, and reads whole files back into memory. Both writers build their path from
 * getSystemCacheDir plus a subfolder. Each one deletes any file that already has the target name,
 * and prints errors instead of rethrowing them, so callers get no signal of failure.
 */
package com.torvevel.tplprinter.app.util

import android.graphics.Bitmap
import android.os.Environment
import com.torvevel.common.mvvmhelper.base.appContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

object FileUtils {


    /**
     * The buffer is sized from the file length before the file is opened. A missing file has
     * length 0, so the open failure is printed and an empty array is returned.
     */
    fun readFileToByteArray(path: String): ByteArray {
        val fileSize: Int
        val buffer: ByteArray
        val file = File(path)


        fileSize = file.length().toInt()
        buffer = ByteArray(fileSize)

        try {
            val fi = FileInputStream(file)
            fi.use { fi_ ->
                fi_.read(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return buffer
    }

    /**
     * 创建缓存文件，放在sd卡文件夹下
     */
    fun createFileWithPrn(fileBytes: ByteArray?) {
        // Nothing is written when external storage is not mounted.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val separator = File.separator
            val prnDir = File(getSystemCacheDir() + separator + "prn")
            if (!prnDir.exists()) {
                prnDir.mkdirs()
            }
            // The name only has resolution to the second, so two calls within the same second
            // produce the same name and the later one replaces the earlier file.
            val fileName =
                DateUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", Date()) + ".prn"
            val file = File(prnDir.path + separator + fileName)
            try {
                if (file.exists()) {
                    file.delete()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                FileOutputStream(file).use { output ->
                    BufferedOutputStream(output).use { writer ->
                        writer.write(fileBytes!!)
                        writer.flush()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the parent of the external cache folder, or an empty string when there is none; in
     * that case callers build root paths such as "/prn".
     */
    fun getSystemCacheDir(): String? {
        return if (appContext.applicationContext.externalCacheDir != null) {
            appContext.applicationContext.externalCacheDir!!.parent
        } else {
            ""
        }
    }

    fun saveBmpToSdcard(bitmap: Bitmap?) {
        // A null or recycled bitmap is skipped silently, and unlike createFileWithPrn there is no
        // check of the storage state.
        if (bitmap == null || bitmap.isRecycled) {
            return
        }

        val separator = File.separator
        val pngDir = File(getSystemCacheDir() + separator + "png")
        if (!pngDir.exists()) {
            pngDir.mkdirs()
        }
        val fileName =
            DateUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", Date()) + ".png"
        val file = File(pngDir.path + separator + fileName)
        try {
            if (file.exists()) {
                file.delete()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            FileOutputStream(file).use { output ->
                //将bitmap存储
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
                output.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
