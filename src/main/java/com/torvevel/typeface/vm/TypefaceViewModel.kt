/*
 * Keeps a cache of typeface lists per language, loaded through TypefaceRepository, and marks each
 * entry as downloaded or not by checking for its local file. zh-CN starts with only the built-in
 * default entry, so a one-item zh-CN list counts as empty and triggers a query. Downloads run in
 * viewModelScope through TypefaceDownloader. The chosen typeface name is published as a StateFlow.
 */
package com.torvevel.typeface.vm

import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.typeface.TypefaceDownloader
import com.torvevel.typeface.TypefaceFileManager
import com.torvevel.typeface.model.bean.TypefaceInfo
import com.torvevel.typeface.model.repository.TypefaceRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TypefaceViewModel : BaseViewModel() {

    /**
     * Progress 100 makes the built-in entry appear ready, since it has no file to download.
     */
    internal val mDefaultTypeface = TypefaceInfo("默认字体", downloadProgress = 100)
    internal val mTypefaceListMap = HashMap<String, List<TypefaceInfo>>()

    init {
        mTypefaceListMap["zh-CN"] = listOf(mDefaultTypeface)
    }

    private val mTypefaceNameFlow = MutableStateFlow<String?>(null)
    val typefaceNameFlow: StateFlow<String?> = mTypefaceNameFlow

    fun queryTypefaceListIfNeed(
        language: String,
        timeoutMs: Long = 3000,
        callback: (typefaceList: List<TypefaceInfo>) -> Unit,
    ) {
        if (!isTypefaceListEmpty(language)) {
            // A cached list is delivered at once, before this method returns; otherwise the
            // callback runs later from the coroutine.
            callback(mTypefaceListMap[language]!!)
            return
        }

        viewModelScope.launch {
            val typefaceList = TypefaceRepository.typefaceList(language, timeoutMs)
            if (typefaceList != null) {
                for (item in typefaceList) {
                    val fileName = item.fileName
                    // A missing or empty file name counts as not downloaded (-1); only an existing
                    // file gives 100.
                    if (fileName.isNullOrEmpty() || !TypefaceFileManager.existsFile(fileName)) {
                        item.downloadProgress = -1
                    } else {
                        item.downloadProgress = 100
                    }
                }
                // The default entry goes first in zh-CN, so a repository result of 5 items becomes
                // a list of 6.
                if (language == "zh-CN") {
                    typefaceList.add(0, mDefaultTypeface)
                }
                mTypefaceListMap[language] = typefaceList
                callback(typefaceList)
            } else {
                // On failure the cached list is used instead: for zh-CN that is only the default
                // entry, and for other languages it is an empty list.
                callback(getTypefaceList(language))
            }
        }
    }

    fun isTypefaceListEmpty(language: String) : Boolean {
        return mTypefaceListMap.get(language).let {
            it.isNullOrEmpty() || (language == "zh-CN" && it.size == 1)
        }
    }

    fun getTypefaceList(language: String): List<TypefaceInfo> {
        return mTypefaceListMap[language] ?: emptyList()
    }

    fun updateTypefaceName(typefaceName: String?) {
        mTypefaceNameFlow.value = typefaceName
    }

    fun downLoad(
        downloadUrl: String?,
        fileName: String?,
        timeoutMs: Long = 30000,
        onProgress: (progress: Int) -> Unit = {},
        onSuccess: ((typefaceFile: String) -> Unit),
        onError: ((e: Throwable?) -> Unit) = {}
    ) : Job? {
        // No coroutine starts and no callback runs here; the caller only receives null.
        if (downloadUrl.isNullOrEmpty() || fileName.isNullOrEmpty()) {
            return null
        }
        return viewModelScope.launch {
            val (file, exception) = TypefaceDownloader.download(
                downloadUrl,
                fileName,
                timeoutMs,
                onProgress,
            )
            // A null file means failure, and the exception passed to onError may itself be null.
            file?.let {
                onSuccess(it)
            } ?: onError(exception)
        }
    }
}
