/*
 * Runs document download, parse and upload in the view model's coroutine scope, and each method
 * returns its Job so the caller can cancel it early. Download reports only through callbacks.
 * Parse and upload put a successful result into LiveData and send failures to the onFailed
 * callback. Observers of paresResult and uploadFile therefore see only successes.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.util.FileUtils
import com.torvevel.network.TplHttp
import com.torvevel.tplprinter.app.data.bean.DocumentParseBean
import com.torvevel.tplprinter.app.data.bean.DocumentUploadBean
import com.torvevel.tplprinter.app.data.repository.DocumentRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * <pre>
 *     desc   : 文档相关的数据模块
 *     LiveData:
 *         paresResult:文档解析
 *         uploadFile:文档上传
 * </pre>
 */
class DocumentViewModel : BaseViewModel() {
    val uploadFile = MutableLiveData<DocumentUploadBean>()
    val paresResult = MutableLiveData<DocumentParseBean>()

    fun download(
        downloadUrl: String, documentType: String, fileName: String, onProgress: (Int) -> Unit = {},
        onSuccess: (String) -> Unit, onError: (Throwable) -> Unit = {}
    ): Job = viewModelScope.launch {
        // The cache directory is picked by documentType, and its absolute path is passed as the
        // target directory for fileName.
        val cacheFile = FileUtils.getCacheFile(documentType)
        val (path, throwable) = TplHttp.downloadFile(
            downloadUrl,
            cacheFile.absolutePath,
            fileName,
            onProgress = onProgress
        )
        // A null path counts as a failed download, and the throwable returned with it goes to
        // onError.
        if (path == null) {
            onError(throwable!!)
        } else {
            onSuccess(path)
        }
    }

    fun parse(filePath: String, onFailed: (Throwable) -> Unit): Job = viewModelScope.launch {
        val (result, throwable) = DocumentRepository.parseDocFile(filePath)
        // When the repository returns no result, onFailed gets its throwable, or an
        // IllegalStateException if that is null too.
        result?.let { paresResult.value = it } ?: onFailed(throwable ?: IllegalStateException("no data"))
    }

    fun uploadFile(filePath: String, onFailed: (Throwable) -> Unit): Job = viewModelScope.launch {
        val (document, throwable) = DocumentRepository.uploadDocFile(filePath)
        document?.let { uploadFile.value = it } ?: onFailed(throwable ?: IllegalStateException("no data"))
    }
}
