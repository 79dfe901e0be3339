/*
 * Turns a picked image URI into a private file under a "picture" folder, either by decoding,
 * downscaling and re-encoding it as JPEG in the internal cache, or by copying its bytes unchanged
 * into the external cache. Both suspend functions run their work on the IO dispatcher and report
 * failure as a null result instead of throwing. The byte copy names its output after the
 * provider's display name, read through the private lookup, and falls back to a timestamp name.
 */
package com.torvevel.tplprinter.app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.BitmapUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TakePhotoUtils {
    /**
     * 从内容提供者 URI 获取文件名。
     */
    private fun getFileNameFromUri(context: Context, uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // 从 DISPLAY_NAME 列读取文件名
                    val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (displayNameIndex != -1) {
                        result = cursor.getString(displayNameIndex)
                    }
                }
            }
        }
        return result
    }

    /**
     * 将给定的 URI 所指向的图片文件压缩后，拷贝到应用程序的缓存目录中。
     * @param context 上下文，用于访问 ContentResolver
     * @param uri 要拷贝的文件的 URI（例如：content://media/external/images/media/123）
     * @return 成功拷贝后的文件对象；如果失败，则返回 null
     */

    suspend fun compressAndCopyUriToAppCache(
        context: android.content.Context,
        uri: Uri,
        maxWidth: Int = 1080,   // 限制最大宽度
        maxHeight: Int = 1920,  // 限制最大高度
        quality: Int = 80       // 压缩质量 (1-100)
    ): File? = withContext(Dispatchers.IO) {
        // Declared outside the try so the finally block can recycle it whether encoding succeeds
        // or throws.
        var decodedBitmap: android.graphics.Bitmap? = null
        try {
            // A null decode becomes an IOException so it takes the same catch path and the
            // function returns null.
            decodedBitmap = BitmapUtils.getMutableBitmapFromUriOptimized(context, uri, maxWidth, maxHeight)
                ?: throw IOException("Failed to decode bitmap from URI: $uri")
            val cacheDir = context.cacheDir
            val pictureDir = File(cacheDir, "picture")
            if (!pictureDir.exists()) {
                pictureDir.mkdirs()
            }
            // 构建目标文件 (.jpg 后缀，JPEG 压缩)
            val fileName = ("COMPRESSED_" + System.currentTimeMillis() + ".jpg")
            val destFile = File(pictureDir, fileName)
            FileOutputStream(destFile).use { out ->
                decodedBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, out)
            }

            XLog.d("Image compressed and saved to: " + destFile.absolutePath)
            destFile
        } catch (e: Exception) {
            XLog.e("Failed to compress and copy file from URI: $uri", e)
            null
        } finally {
            // Runs after the JPEG has been written and also on failure; the returned File no
            // longer needs the bitmap.
            decodedBitmap?.recycle()
        }
    }

    suspend fun copyUriToAppCache(context: android.content.Context, uri: Uri): File? = withContext(Dispatchers.IO) {
        try {
            val contentResolver = context.contentResolver
            val cacheBase = context.externalCacheDir
            val baseDirPath =
                if (cacheBase != null && cacheBase.exists()) cacheBase.path else context.filesDir.path
            val pictureDir = File("$baseDirPath/picture")
            if (!pictureDir.exists()) {
                pictureDir.mkdirs()
            }
            // 优先使用 URI 中的文件名，否则使用时间戳命名
            // 使用 ContentResolver 打开输入流并执行文件写入操作
            val fileName=getFileNameFromUri(context,uri)
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            val destinationFile = File(pictureDir, fileName?:"IMG_${System.currentTimeMillis()}.jpg")
            // After resolving the canonical path, the target must sit inside pictureDir; a name
            // that escapes it throws, and the function returns null.
            if (!destinationFile.canonicalPath.startsWith(pictureDir.canonicalPath + File.separator)) {
                throw IOException("Invalid file name for URI: $uri")
            }
            // A null input stream is turned into an IOException, and an existing file with the
            // same display name is overwritten.
            contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(destinationFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            } ?: throw IOException("Failed to open input stream for URI: $uri")
            return@withContext destinationFile
        } catch (e: Exception) {
            // Every exception from the steps above ends here as a plain null, with nothing logged.
            return@withContext null
        }
    }
}
