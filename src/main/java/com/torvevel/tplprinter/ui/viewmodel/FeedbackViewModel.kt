/*
 * Loads the print model list into LiveData and submits feedback. Any attached files are uploaded
 * first, and the URLs they return are added to the feedback before it is sent. Both run in
 * viewModelScope and report failure through callbacks.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.tplprinter.app.data.bean.PrintModelBean
import com.torvevel.tplprinter.app.data.repository.FeedbackRepository
import com.torvevel.tplprinter.app.data.response.FeedbackInfo
import kotlinx.coroutines.launch

/**
 * <pre>
 *     desc   : 反馈列表的viewmodel
 * </pre>
 */
class FeedbackViewModel : BaseViewModel() {
    val printModelList = MutableLiveData<List<PrintModelBean>>()

    fun getPrintModelList(onFailed: () -> Unit) {
        viewModelScope.launch {
            // A null list calls onFailed and leaves printModelList unchanged.
            FeedbackRepository.getPrintModelList()?.let {
                printModelList.value = it
            } ?: onFailed()
        }
    }

    fun feedback(
        filePathList: List<String>,
        feedbackInfo: FeedbackInfo,
        callback: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            // With no attached files the upload step is skipped and the feedback is sent directly.
            if (filePathList.isNotEmpty()) {
                val uploadFiles = FeedbackRepository.uploadFile(filePathList)
                val fileUrls = uploadFiles?.fileUrls
                // A null response or an empty URL list ends with callback(false) before any
                // feedback is sent.
                if (uploadFiles == null || fileUrls == null || fileUrls.isEmpty()) {
                    callback(false)
                    return@launch
                }
                // This changes the FeedbackInfo passed in, so reusing the same object on a second
                // call appends the URLs again.
                feedbackInfo.imageUrl.addAll(fileUrls)
            }
            // A null exception from the repository means the submission succeeded.
            val exception = FeedbackRepository.feedback(feedbackInfo)
            if (exception == null) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }
}
