/*
 * Downloads a zipped font, unzips it in the cache directory and moves its regular-weight file into
 * storage, returning the path or the error as a pair. Concurrent calls for the same URL share one
 * download: the first caller registers a waiter list in mDownloadingMap and does the work, and
 * later callers park continuations there and get the same result. A semaphore caps running
 * downloads at three.
 */
package com.torvevel.typeface

import com.torvevel.common.util.FileUtils
import com.torvevel.network.TplHttp
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Semaphore

object TypefaceDownloader {

    /**
     * Maps each URL being downloaded to its waiting continuations, and is always accessed while
     * synchronized on the map itself.
     */
    private val mDownloadingMap by lazy {
        mutableMapOf<String, MutableList<Continuation<Pair<String?, Throwable?>>>>()
    }
    private val mSemaphore by lazy {
        Semaphore(3)
    }
    // Handed to a caller whose running download ended before it could join; that caller starts again.
    private val mFinishedResult: Pair<String?, Throwable?> = null to null

    private fun getZipName(fileName: String): String {
        return "${fileName}.zip"
    }

    suspend fun download(
        downloadUrl: String,
        fileName: String,
        timeout: Long,
        onProgress: (Int) -> Unit = {}
    ): Pair<String?, Throwable?> {
        val newList = mutableListOf<Continuation<Pair<String?, Throwable?>>>()
        // The lookup and insert share one lock, so only one caller per URL gets null here and
        // becomes the downloader.
        val awaitList = synchronized(mDownloadingMap) {
            mDownloadingMap[downloadUrl].also { if (it == null) mDownloadingMap[downloadUrl] = newList }
        }
        // A download of this URL is already running: wait for its result
        return awaitList?.let {
            // The identity check stops a caller from joining a list that was already removed and
            // resumed, because such a list is never resumed again.
            val joinedResult = suspendCoroutine<Pair<String?, Throwable?>> { continuation ->
                val joined = synchronized(mDownloadingMap) {
                    (mDownloadingMap[downloadUrl] === it).also { ok -> if (ok) it.add(continuation) }
                }
                if (!joined) continuation.resume(mFinishedResult)
            }
            // Only the sentinel, compared by reference, triggers a retry, which races again to
            // download or join.
            if (joinedResult === mFinishedResult) download(downloadUrl, fileName, timeout, onProgress) else joinedResult
        } ?: run {
            val awaitList = newList
            withContext(Dispatchers.IO) {
                val startTime = System.currentTimeMillis()
                var result: Pair<String?, Throwable?>

                try {
                    // Waiting for a permit counts against the timeout, so actualDownload gets only
                    // the remainder: 10000 ms with 3000 ms spent waiting leaves 7000 ms.
                    result = withTimeout(timeout){
                        mSemaphore.acquire()
                        try {
                            val differTime = System.currentTimeMillis() - startTime
                            val path = actualDownload(downloadUrl, fileName, timeout - differTime, onProgress)
                            path to null
                        } finally {
                            mSemaphore.release()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Failures, including the timeout, are returned in the pair instead of thrown.
                    result = null to e
                } finally {
                    // The zip and the unzipped folder are removed whatever the outcome, and the
                    // map entry is dropped before waiters are resumed, so later calls start fresh.
                    val zipPath = getZipName(fileName)
                    FileUtils.deleteFileOrDir(File(FileUtils.cacheDirPath, zipPath))
                    FileUtils.deleteFileOrDir(File(FileUtils.cacheDirPath, fileName))
                    synchronized(mDownloadingMap) { mDownloadingMap.remove(downloadUrl) }
                }

                awaitList.forEach { continuation ->
                    continuation.resume(result)
                }
                return@withContext result
            }
        }
    }


    private suspend fun actualDownload(
        downloadUrl: String,
        fileName: String,
        timeout: Long,
        onProgress: (Int) -> Unit
    ): String {
        val targetDir = FileUtils.cacheDirPath
        val zipFileName = getZipName(fileName)

        val (zipFilePath: String?, exception: Throwable?) =
            TplHttp.downloadFile(downloadUrl, targetDir, zipFileName, timeout, onProgress)

        // A null path rethrows the download's exception, or a NullPointerException if there is
        // none.
        val unzipSuccess =
            FileUtils.unzip4j(zipFilePath ?: throw exception ?: NullPointerException("未知原因的下载失败"), targetDir)
        val outFile = File(targetDir, fileName)
        if (unzipSuccess) {
            val typefaceFile = TypefaceFileManager.extractTypefaceFile(outFile)
            if (typefaceFile == null || !typefaceFile.exists()) throw RuntimeException("移动字体文件失败")
            return typefaceFile.absolutePath
        } else {
            throw RuntimeException("解压失败")
        }
    }

}
