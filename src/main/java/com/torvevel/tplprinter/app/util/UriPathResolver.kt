package com.torvevel.tplprinter.app.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.torvevel.common.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object UriPathResolver {

    /**
     * 判断文件是否位于应用私有存储目录
     */
    private fun isInAppPrivateDir(context: Context, file: File): Boolean {
        // External dirs can be null when external storage is unavailable, and listOfNotNull drops
        // them. The match is a plain path-prefix test.
        val privateDirs = listOfNotNull(
            context.filesDir.absolutePath,
            context.getExternalFilesDir(null)?.absolutePath,
            context.cacheDir.absolutePath,
            context.externalCacheDir?.absolutePath
        )
        return privateDirs.any { file.absolutePath.startsWith(it) }
    }


/**
     * 拷贝content到缓存文件夹
     */
    fun copyUriToCacheDir(context: Context, uri: Uri, fileName: String): String? {
        val destFile = FileUtils.getCacheFile(fileName)
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        return try {
            // A null stream returns null before the file is opened, and the finally block still
            // runs.
            inputStream = context.contentResolver.openInputStream(uri) ?: return null
            outputStream = FileOutputStream(destFile)
            val buffer = ByteArray(4096)
            var read: Int
            while (inputStream.read(buffer).also { read = it } != -1) {
                outputStream.write(buffer, 0, read)
            }
            outputStream.flush()
            destFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes the partial copy so a failed copy leaves no truncated file behind.
            if (destFile.exists()) destFile.delete()
            null
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * Get an accessible Uri from the absolute path, using FileProvider for private dirs.
     * @return content:// or file:// Uri
     */
    fun getAccessibleUri(context: Context, filePath: String): Uri? {
        val file = File(filePath)
        if (!file.exists()) return null
        return if (isInAppPrivateDir(context, file)) {
            // The authority must match the FileProvider declared as the package name plus
            // ".provider". The file must also lie under that provider's configured paths, or
            // getUriForFile throws.
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * Resolves a display name from a given URI.
     *
     * @param context The context used to query the content.
     * @param uri The URI pointing to a file.
     * @return The filename of the content.
     */
    fun getNameByUri(context: Context, uri: Uri): String {
        // 1. Try to get the name from the ContentResolver for the `content://` scheme.
        var name: String? = null
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            try {
                // use closes the cursor on every path. A null cursor, an empty result or a missing
                // display-name column leaves name null.
                context.contentResolver.query(uri, null, null, null, null).use { cursor ->
                    if (cursor != null && cursor.moveToFirst()) {
                        val nameIndex =
                            cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex != -1) {
                            name = cursor.getString(nameIndex)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Fall through to use path segments as a fallback.
            }
        }

        // 2. As a fallback, try to get the name from the last path segment.
        if (name == null) {
            // Keeps the text after the last '/', so "/docs/a.pdf" gives "a.pdf". A path with no
            // '/' is kept whole.
            name = uri.path
            val idx = name?.lastIndexOf('/')
            if (idx == -1) {
                name = name
            } else name = name?.substring(idx!! + 1)
        }

        // 3. If all else fails, return a generic name.
        return if (!name.isNullOrBlank()) name else "temp_" + System.currentTimeMillis()
    }

    /**
     * Queries the `_data` column for `content://media` or `content://downloads`
     * URIs that point to a real file path.
     *
     * @param context The context used to query the content.
     * @param uri The Uri to resolve.
     * @return The absolute file path, or null if not found. This does NOT copy the file.
     */
    fun getPathFromMediaStore(
        context: Context,
        uri: Uri
    ): String? {
        var path: String? = null
        var cursor: Cursor? = null
        try {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                path = cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return path
    }

    /**
     * 检查Uri是否是MediaStore的Uri
     */
    fun isMediaStoreUri(uri: Uri): Boolean {
        val authority = uri.authority
        // Only the authority is checked, case-insensitively, and the scheme is ignored.
        return authority != null && ("media".equals(authority, ignoreCase = true) || "downloads".equals(authority, ignoreCase = true))
    }
}
