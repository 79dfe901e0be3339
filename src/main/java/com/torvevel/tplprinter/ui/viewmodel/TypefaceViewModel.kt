/*
 * Downloads font files and keeps a per-language list of available fonts. downLoad starts a
 * coroutine that streams a file to a URI-based target on API 29 and above, or to the external
 * cache directory below that. It reports progress, the saved path and errors through callbacks.
 * queryTypefaceListIfNeed fetches the cloud list for a language and marks each entry as present or
 * absent on the device. It puts the default entry first and stores the list in typefaceListMap,
 * which getTypefaceList later reads. When no stored list exists, the network is down or the query
 * fails, getDefaultTypeFace supplies the result.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.base.getAppContext
import com.torvevel.common.mvvmhelper.ext.rxHttpRequest
import com.torvevel.common.util.UriUtils
import com.torvevel.tplprinter.app.data.repository.FontRepository
import com.torvevel.tplprinter.app.data.response.TypefaceInfo
import com.torvevel.tplprinter.app.util.Android10DownloadFactory
import com.torvevel.tplprinter.app.util.NetworkUtil
import com.torvevel.tplprinter.app.util.TypefaceFileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import rxhttp.toDownloadFlow
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

/**
 * Description:字体文件相关viewModel
 */
class TypefaceViewModel : BaseViewModel() {
    /**
     * Keyed by language and filled only by a successful query; an empty stored list counts as a
     * miss.
     */
    private val typefaceListMap = HashMap<String, List<TypefaceInfo>>()

    fun downLoad(
        downloadUrl: String?, fileName: String?, timeoutMs: Long = 30000,
        downLoadData: (Progress) -> (Unit) = {},
        downLoadSuccess: (String) -> (Unit),
        downLoadError: (Throwable) -> (Unit) = {},
    ): Job = when {
        // A missing URL or file name returns an empty launched job, so no callback ever fires.
        downloadUrl.isNullOrEmpty() || fileName.isNullOrEmpty() -> viewModelScope.launch {}
        else -> viewModelScope.launch {
            try {
                val rxRequest = RxHttp.get(downloadUrl)
                    .connectTimeout(timeoutMs)
                // On API 29 and above the download goes through Android10DownloadFactory and
                // yields a Uri, which is turned into an absolute path; a path that cannot be
                // resolved reaches downLoadSuccess as an empty string.
                if (Build.VERSION.SDK_INT >= 29) {
                    val downLoadPath = Android10DownloadFactory(
                        getAppContext(),
                        fileName
                    )
                    // The timeout covers the whole transfer, not just the connection. With the
                    // default 30000 ms, a file still streaming after 30 s is cancelled and
                    // reported through the outer catch.
                    withTimeout(timeoutMs) {
                        rxRequest.toDownloadFlow(downLoadPath)
                            .onProgress {
                                downLoadData.invoke(it)
                            }.catch {
                                downLoadError.invoke(it)
                            }
                            .collect {
                                val typefaceAbsolutelyPath = UriUtils.getFileAbsolutePath(getAppContext(), it)
                                downLoadSuccess.invoke(typefaceAbsolutelyPath ?: "")
                            }
                    }
                } else {
                    // Below API 29 the file is written to externalCacheDir/fileName, and the
                    // collected value is already that path.
                    val downLoadPath =
                        "${getAppContext().externalCacheDir!!.absolutePath}/${fileName}"
                    withTimeout(timeoutMs) {
                        rxRequest.toDownloadFlow(downLoadPath)
                            .onProgress {
                                downLoadData.invoke(it)
                            }.catch {
                                downLoadError.invoke(it)
                            }
                            .collect { filePath ->
                                downLoadSuccess.invoke(filePath)
                            }
                    }

                }
            } catch (e: TimeoutCancellationException) {
                downLoadError.invoke(e)
            }
        }
    }

    private fun getDefaultTypeFace(language: String): List<TypefaceInfo> {
        // Only "zh-CN" gets a built-in entry, marked 100 so it shows as already available; every
        // other language gets an empty list.
        return if (language == "zh-CN") {
            val defaultTypefaceInfo = TypefaceInfo().apply {
                this.name = "默认字体"
                this.downloadProgress = 100
            }
            listOf(defaultTypefaceInfo)
        } else {
            emptyList()
        }
    }

    fun getTypefaceList(language: String): List<TypefaceInfo> {
        // A stored non-empty list wins; a null or empty one falls back to the default.
        return typefaceListMap[language]?.run {
            if (this.isEmpty()) null else this
        } ?: getDefaultTypeFace(language)
    }

    /**
     * 查询当前语言的字体列表，如果已经查询了就不再查询
     */
    fun queryTypefaceListIfNeed(
        language: String,
        timeoutMs: Long = 3000,
        callback: (List<TypefaceInfo>) -> Unit
    ) {
        val list = typefaceListMap[language]
        // 当前语言已有字体信息，直接返回
        if (list.isNullOrEmpty().not()) {
            callback.invoke(list!!)
            return
        }
        // 当前没有字体信息，尝试查询
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.invoke(getDefaultTypeFace(language))
            return
        }
        rxHttpRequest {
            onRequest = {
                val cloudTypefaceInfoList =
                    withTimeout(timeoutMs) {
                        withContext(Dispatchers.IO) {
                            FontRepository.fontList(language, timeoutMs).await()
                        }
                    }
                cloudTypefaceInfoList.forEach {
                    val fileName = it.fileName
                    // -1 means not on the device and 100 means a local file exists; an entry
                    // without a file name counts as not downloaded.
                    it.downloadProgress =
                        if (fileName.isNullOrEmpty() || TypefaceFileUtil.getTypefaceFilePath(
                                fileName
                            ) == null
                        ) {
                            -1
                        } else {
                            100
                        }
                }
                // 默认字体放在列表最前
                cloudTypefaceInfoList.addAll(0, getDefaultTypeFace(language))
                typefaceListMap[language] = cloudTypefaceInfoList
                callback.invoke(cloudTypefaceInfoList)
            }
            // Failures are not stored, so the next call queries again.
            onError = {
                callback.invoke(getDefaultTypeFace(language))
            }
            loadingType = 0
            requestCode = "https://api.fonts-service.example:8443/file/font"
        }

    }
}
