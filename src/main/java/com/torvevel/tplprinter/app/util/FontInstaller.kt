/*
 * Downloads the fonts that label text elements need, installs them, points those elements at the
 * installed files, and reports progress through a status value. installMissingFonts walks the
 * label view model's font map, where each host key pairs a font with the text elements that use
 * it. On an IO coroutine it downloads each entry in turn through the typeface view model, turning
 * its callbacks into a CompletableDeferred bounded by the time left in one overall budget. Each
 * archive is unpacked by unzipInstall, and element updates and counters are applied on the main
 * dispatcher. Losing the network, running out of budget or timing out ends the loop with an
 * inactive status.
 */
package com.torvevel.tplprinter.app.util

import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.FileUtils
import com.torvevel.common.util.TypefaceUtils
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.TypefaceViewModel
import ja.burhanrashid52.photoeditor.model.TextElement
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object FontInstaller {

    /**
     * 筛选缺失字体并下载安装，带超时控制。
     *
     * @param labelEditVM     标签编辑 ViewModel，提供 fontMap、fontDownloadStatus 和 modifyElement
     * @param typefaceVM      字体管理 ViewModel，提供 downLoad
     * @param timeoutMs       总超时时间（毫秒），默认 15 秒
     */
    fun installMissingFonts(
        labelEditVM: LabelEditViewModel,
        typefaceVM: TypefaceViewModel,
        timeoutMs: Long = 15_000
    ) {
        val map = labelEditVM.fontMap
        // With an empty map it publishes an inactive status with all counts at zero and starts no
        // coroutine.
        if (map.isEmpty()) {
            labelEditVM.fontDownloadStatus.value =
                LabelEditViewModel.FontDownloadStatus(false, 0, 0, 0)
            return
        }

        // 先把 typefacePath 为空的设为默认字体路径
        for ((_, pair) in map) {
            // Null or empty paths get the default first, so these elements still have a usable
            // font if their download fails or is never reached.
            for (e in pair.second) {
                val path = e.typefacePath
                if (path.isNullOrEmpty()) {
                    e.typefacePath = TypefaceUtils.getDefaultTypefacePath()
                }
            }
        }

        // These counters are captured by the coroutine and the callbacks, and they are incremented
        // only inside Main-dispatched blocks.
        var successCount = 0
        var failCount = 0
        // The total counts hosts, not elements, so one download can update many elements.
        val totalCount = map.size
        labelEditVM.fontDownloadStatus.value =
            LabelEditViewModel.FontDownloadStatus(true, totalCount, successCount, failCount)

        val startTime = System.currentTimeMillis()

        labelEditVM.viewModelScope.launch(Dispatchers.IO) {
            for ((host, pair) in map) { // Map + Pair 方案
                val font = pair.first
                val elements: MutableList<TextElement> = pair.second

                // 网络断开则终止
                if (!NetworkUtil.isNetworkAvailable()) {
                    withContext(Dispatchers.Main) {
                        labelEditVM.fontDownloadStatus.value =
                            LabelEditViewModel.FontDownloadStatus(false, totalCount, successCount, failCount)
                    }
                    return@launch
                }

                // 检查总超时
                val elapsed = System.currentTimeMillis() - startTime
                // For example, with timeoutMs 15000 and two downloads that took 9000 ms, the third
                // entry gets 6000 ms, used both by downLoad and by withTimeout below.
                val remaining = timeoutMs - elapsed
                if (remaining <= 0) {
                    withContext(Dispatchers.Main) {
                        labelEditVM.fontDownloadStatus.value =
                            LabelEditViewModel.FontDownloadStatus(false, totalCount, successCount, failCount)
                    }
                    return@launch
                }

                // Every callback completes this only if it is not yet completed, so the first
                // outcome wins and later calls are ignored.
                val deferred = CompletableDeferred<String?>()
                // Declared before the call so that the first callback can cancel the download it
                // belongs to.
                var job: Job? = null
                job = typefaceVM.downLoad(
                    font, host, remaining,
                    { _ ->
                        if (!NetworkUtil.isNetworkAvailable()) {
                            // If the network drops mid-download, this publishes an inactive
                            // status, cancels the job and completes with null. The entry then goes
                            // through the failure branch, and the next iteration's network check
                            // ends the loop.
                            labelEditVM.viewModelScope.launch(Dispatchers.Main) {
                                labelEditVM.fontDownloadStatus.value =
                                    LabelEditViewModel.FontDownloadStatus(false, totalCount,
                                        successCount, failCount)
                            }
                            job?.cancel()
                            if (!deferred.isCompleted) deferred.complete(null)
                        }
                    },
                    { path ->
                        if (!deferred.isCompleted) deferred.complete(path)
                    },
                    { _ ->
                        if (!deferred.isCompleted) deferred.complete(null)
                    }
                )

                val downloadedPath = try {
                    withTimeout(remaining) {
                        deferred.await()
                    }
                } catch (e: TimeoutCancellationException) {
                    // On timeout the whole loop stops, and the entries not yet processed are
                    // neither counted nor switched to the default font.
                    job?.cancel()
                    withContext(Dispatchers.Main) {
                        labelEditVM.fontDownloadStatus.value =
                            LabelEditViewModel.FontDownloadStatus(false, totalCount, successCount, failCount)
                    }
                    return@launch
                }

                if (downloadedPath == null) {
                    withContext(Dispatchers.Main) {
                        // 同 host 所有元素，下载失败
                        for (element in elements) {
                            // 下载失败
                            labelEditVM.modifyElement(element, isModifyPhoto = false) {
                                element.typefacePath = TypefaceUtils.getDefaultTypefacePath()
                            }
                        }
                        // The active flag stays true while successes plus failures are below the
                        // total. With a total of 3, one success and one failure give true, and the
                        // third result gives false.
                        failCount++
                        labelEditVM.fontDownloadStatus.value =
                            LabelEditViewModel.FontDownloadStatus(
                                successCount + failCount < totalCount,
                                totalCount, successCount, failCount
                            )
                    }
                    continue
                }

                // 下载成功，解压安装
                val typefacePath = unzipInstall(downloadedPath, host)
                // A null or empty install path counts as a failure, and the elements fall back to
                // the default font.
                val ok = !(typefacePath.isNullOrEmpty())

                withContext(Dispatchers.Main) {
                    // 同 host 所有元素统一更新 typefacePath
                    for (element in elements) {
                        labelEditVM.modifyElement(element, isModifyPhoto = false) {
                            element.typefacePath = if (ok) typefacePath else TypefaceUtils.getDefaultTypefacePath()
                        }
                    }
                    if (ok) successCount++ else failCount++
                    labelEditVM.fontDownloadStatus.value =
                        LabelEditViewModel.FontDownloadStatus(
                            successCount + failCount < totalCount,
                            totalCount, successCount, failCount
                        )
                }
            }
        }
    }

    fun unzipInstall(zipPath: String, fileName: String): String? {
        // Unpacks into the shared typeface directory. On success it deletes the archive and the
        // download entry for fileName and returns the font path built from that same name. On
        // failure it returns null and leaves the archive in place.
        val unzipResult = FileUtils.unzip4j(zipPath, TypefaceFileUtil.getTypefaceDirPath())
        XLog.i("字体:$fileName 下载成功，解压字体到缓存路径? $unzipResult")
        return if (unzipResult) {
            FileUtils.deleteFileOrDir(zipPath)
            FileUtils.deleteDirDownload(fileName)
            TypefaceFileUtil.getTypefaceFilePath(fileName)
        } else null
    }
}
