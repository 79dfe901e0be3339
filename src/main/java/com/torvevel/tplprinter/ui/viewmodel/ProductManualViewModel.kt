/*
 * Fetches the product-manual guide list and downloads manual files into the cache directory. Both
 * run in viewModelScope, so they are cancelled when the model is cleared and deliver results on
 * the main thread.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.util.FileUtils
import com.torvevel.network.TplHttp
import com.torvevel.tplprinter.app.data.repository.ProductManualRepository
import com.torvevel.tplprinter.app.data.response.OperationGuideResponse
import kotlinx.coroutines.launch

class ProductManualViewModel : BaseViewModel() {
    val operationGuideResponse = MutableLiveData<List<OperationGuideResponse>>()
    
    fun getProductManual(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = ProductManualRepository.getProductManual()
            // A null result is also published, so observers must handle null, and the callback
            // then receives false.
            operationGuideResponse.value = result
            callback(result != null)
        }
    }
    
    fun downLoad(
        downloadUrl: String,
        fileName: String,
        onSuccess: (filePath: String) -> Unit,
        onError: (Throwable?) -> Unit = {}
    ) {
        viewModelScope.launch {
            val result = TplHttp.downloadFile(downloadUrl, FileUtils.getCacheDirPath(), fileName)
            val filePath = result.first
            val e = result.second
            // The pair's first item is the saved path. When it is null, the second item goes to
            // onError, and that item may itself be null.
            if(filePath != null) {
                onSuccess(filePath)
            } else {
                onError(e)
            }
        }
    }
}
