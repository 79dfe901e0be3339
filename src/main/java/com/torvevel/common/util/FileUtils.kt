package com.torvevel.common.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import com.torvevel.common.appContext
import com.torvevel.common.mvvmhelper.util.XLog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import net.lingala.zip4j.ZipFile

object FileUtils {

    /**
     * A null or empty path gives false without touching the file system; otherwise the File
     * overload does the work.
     */
    fun deleteFileOrDir(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()){
            return false
        }
        return deleteFileOrDir(File(filePath))
    }

    /**
     * Deletes depth first, removing children before their directory, because File.delete fails on
     * a non-empty directory. A missing file counts as success, so deleting the same path twice
     * returns true both times.
     */
    fun deleteFileOrDir(file: File?): Boolean {
        if (file == null) return false
        if (!file.exists()) return true
        return try {
            if (file.isDirectory) {
                // The first child that cannot be deleted makes the whole call return false,
                // leaving the remaining children and the directory in place. A null listing is
                // treated as having no children, and the directory delete is still tried.
                file.listFiles()?.forEach { child ->
                    if (!deleteFileOrDir(child)) return false
                }
                file.delete()
            } else {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Resolves fileName directly under the shared public Downloads directory. A missing file is
     * ignored, and errors are only logged.
     */
    fun deleteDirDownload(fileName:String?){
        try {
            if (fileName.isNullOrEmpty()) return
            val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = File(downloadsFolder, fileName)
            XLog.i("deleteDirDownload  path >>>>>>>>>>>>>>>>>>> ${file.path}")
            if (file.exists()) {
                file.delete()
            }
        }catch (e:Exception){
            XLog.e("deleteDirDownload fail >>>>>>>>>>>>>>>>>>>${e.message}")
        }
    }
    /**
     * 通过 ContentResolver 删除 Uri 对应的内容
     */
    fun deleteUri(context: Context, uri: Uri?) {
        try {
            if (uri == null) return
            val contentResolver: ContentResolver = context.contentResolver
            // No selection is passed, so the provider decides what the Uri covers; the returned
            // row count only chooses which log line is written.
            val rowsDeleted = contentResolver.delete(uri, null, null)
            if (rowsDeleted > 0) {
                XLog.d("删除uri 成功 >>>>>>>>>>>>>>>")
            } else {
                XLog.d("删除uri 失败 >>>>>>>>>>>>>>>")
            }
        }catch (e:Exception){
            XLog.d("删除uri 失败 >>>>>>>>>>>>>>>${e.message}")
        }

    }

    val cacheDirPath: String
        /**
         * JvmName gives the getter a different JVM name, so it does not clash with the
         * getCacheDirPath function, which has the same signature.
         */
        @JvmName("cacheDirPath") get() = getCacheDirPath()

    /**
     * Uses the external app cache when it is available, otherwise the internal cache. Unlike
     * getCacheFile, this does not create the directory.
     */
    fun getCacheDirPath(): String {
        val externalCacheDir = appContext.externalCacheDir
        val cacheFile = externalCacheDir ?: appContext.cacheDir
        return cacheFile.absolutePath
    }

    /**
     * Builds a File under the cache directory without creating it; only the cache directory itself
     * is made if missing.
     */
    fun getCacheFile(child: String): File {
        val externalCacheDir = appContext.externalCacheDir
        val cacheDir = externalCacheDir ?: appContext.cacheDir
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return File(cacheDir, child)
    }

    /**
     * 获取文件的md5
     * @param filePath 文件路径
     * @return md5 字符串，失败时为空串
     */
    fun getFileMD5(filePath: String?): String {
        val md5StrBuff = StringBuilder()
        try {
            val digest = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(8192)
            FileInputStream(filePath).use { fis ->
                var len: Int
                // Reads 8 KB blocks until read returns -1 and passes only the len bytes actually
                // read to the digest.
                while (fis.read(buffer, 0, buffer.size).also { len = it } != -1) {
                    digest.update(buffer, 0, len)
                }
            }
            // Each byte becomes two hex digits, with negative bytes shown as unsigned: -1 gives ff
            // and 10 gives 0a. The 16-byte digest therefore yields 32 characters.
            val digestBytes = digest.digest()
            for (b in digestBytes) {
                md5StrBuff.append(String.format("%02x", b)) // 小写十六进制
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return md5StrBuff.toString()
    }


    /**
     * Applies the same external-then-internal fallback as the cache helpers, but to the persistent
     * files directory, and creates it if absent.
     */
    fun getFilesDirPath(): String {
        val externalFilesDir = appContext.getExternalFilesDir(null)
        val fileDir = externalFilesDir ?: appContext.filesDir
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        return fileDir.absolutePath
    }

    fun getFilesFile(child: String): File {
        val filesDirPath = getFilesDirPath()
        return File(filesDirPath, child)
    }




    /**
     * Creates missing parent directories and replaces any existing file before writing. PNG is
     * lossless, so the quality value 100 has no effect.
     */
    fun saveBitmapToFile(bitmap: Bitmap?, filePath: String): Boolean {
        if (bitmap == null || bitmap.isRecycled) return false
        return try {
            val file = File(filePath)
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()

            FileOutputStream(file).use { fos ->
                // 如果想存为JPEG可改为 Bitmap.CompressFormat.JPEG
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            true
        } catch (e: Exception) {
            XLog.e("保存Bitmap失败: ${e.message}")
            false
        }
    }
     /**
      * Writes into a png subdirectory of the cache. Without a fileName, the name is a timestamp to
      * the second, so two saves within the same second share one path and the later one replaces
      * the earlier.
      */
     fun saveBmpToCache(bitmap: Bitmap?,fileName: String? = null): String {
         if (bitmap == null || bitmap.isRecycled) return ""
         // getCacheFile only builds the path; the mkdirs call below turns it into a directory.
         val bmpDirFile = getCacheFile("png")
         if (!bmpDirFile.exists()) {
             bmpDirFile.mkdirs()
         }
         val localFileName =
             fileName ?: "${DateUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", Date())}.png"
        val localFilePath = "${bmpDirFile.path}${File.separator}$localFileName"

        val localFile = File(localFilePath)
         var fileOutputStream: FileOutputStream? = null
         try {
             if (localFile.exists()) {
                 localFile.delete()
             }
             if (!localFile.exists()) {
                 localFile.createNewFile()
             }
             fileOutputStream = FileOutputStream(localFile)
             bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
             fileOutputStream.flush()
         } catch (e: Exception) {
             e.printStackTrace()
             return ""
         } finally {
             // Errors while closing are only logged and do not change the returned path.
             try {
                 fileOutputStream?.close()
             } catch (e: Exception) {
                 e.printStackTrace()
             }
         }
         // A null or recycled bitmap, or a failed write, gives "".
         return localFilePath

    }

    /**
     * Copies the stream behind uri into targetFile and returns targetFile on success, or null on
     * failure.
     */
    fun saveUriToPrivateDir(context: Context, targetFile: File,uri:Uri): File? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        return try {
            inputStream = context.contentResolver.openInputStream(uri)
            outputStream = FileOutputStream(targetFile)
            // openInputStream may return null. In that case the already opened output is closed,
            // and null is returned from the whole function.
            inputStream ?: run {
                try {
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }
            val buffer = ByteArray(8 * 1024)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
            try {
                inputStream.close()
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            targetFile
        } catch (e: Exception) {
            e.printStackTrace()
            // An Exception during the copy removes the partly written target, so a truncated copy
            // is not left behind.
            if (targetFile.exists()) targetFile.delete()
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            null
        } catch (e: Throwable) {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            throw e
        }
    }

    @Throws(IOException::class)
    fun unzip(zipFilePath: String?, destDir: String?) {
        if (zipFilePath.isNullOrEmpty() || destDir.isNullOrEmpty()) return
        val destDirFile = File(destDir)
        if (!destDirFile.exists()) {
            destDirFile.mkdirs()
        }
        // The trailing separator makes the prefix check exact. With a destination of /data/out, an
        // entry resolving to /data/outside/x would otherwise pass startsWith.
        val destCanonicalPath = destDirFile.canonicalPath + File.separator

        ZipInputStream(FileInputStream(zipFilePath)).use { zis ->
            var entry: ZipEntry?
            while (zis.nextEntry.also { entry = it } != null) {
                // Entry names may contain ../ segments, which canonicalPath resolves. For example,
                // ../evil.txt under /data/out becomes /data/evil.txt, fails the prefix test and
                // aborts extraction with an IOException; entries already written stay on disk.
                val newFile = File(destDir, entry!!.name)
                // 拒绝解压到目标目录之外的条目
                if (!newFile.canonicalPath.startsWith(destCanonicalPath)) {
                    throw IOException("Zip entry is outside of the target dir: ${entry!!.name}")
                }
                if (entry!!.isDirectory) {
                    newFile.mkdirs()
                } else {
                    // Parent directories are created here because a file entry may come before its
                    // directory entry, or have none at all.
                    newFile.parentFile?.mkdirs()
                    FileOutputStream(newFile).use { fos ->
                        val buffer = ByteArray(1024)
                        var len: Int
                        // Reading the ZipInputStream yields only the current entry's bytes and
                        // stops at that entry's end.
                        while (zis.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                    }
                }
                zis.closeEntry()
            }
        }
    }

    fun unzip4j(zipFilePath: String?, destDir: String?): Boolean {
       return try {
           // zip4j performs the whole extraction; any exception it raises becomes false.
           val zipFile = ZipFile(zipFilePath)
           zipFile.extractAll(destDir)
           true
       } catch (e: Exception) {
           e.printStackTrace()
           false
       }

    }

    fun uriToFile(uri: Uri): File? {
        if (uri.scheme != ContentResolver.SCHEME_FILE) {
            XLog.e("Uri 不是 file:// 协议，无法转换：$uri")
            return null
        }
        val path = Uri.decode(uri.path) ?: return null
        // 去掉以 /raw/ 开头路径中的 /raw 前缀
        val realPath = if (path.startsWith("/raw/")) path.substring(4) else path
        return File(realPath)
    }


}
