/*
 * Looks up the latest firmware for a chip, machine and category code, and downloads a firmware
 * file into the cache directory. A found result is published through updateData. Lookup failures
 * and download outcomes reach only the callbacks, on the main thread from viewModelScope.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.util.FileUtils
import com.torvevel.network.TplHttp
import com.torvevel.tplprinter.app.data.repository.UpdateRepository
import com.torvevel.tplprinter.app.data.response.LastFWInfo
import kotlinx.coroutines.launch

class UpdateViewModel : BaseViewModel() {

    val updateData = MutableLiveData<LastFWInfo?>()

    fun getLastFWVersion(
        chipCode: Int,
        machineCode: Int,
        categoryCode: Int,
        onFailed: (() -> Unit)? = null
    ) {
        viewModelScope.launch {
            val result = UpdateRepository.getLastFWVersion(chipCode, machineCode, categoryCode)
            // On a null result updateData keeps its previous value, so observers see no change and
            // only onFailed, if given, learns of the failure.
            if (result != null) {
                updateData.value = result
            } else {
                onFailed?.invoke()
            }
        }
    }

    fun downLoad(
        downloadUrl: String,
        fileName: String,
        onSuccess: (filePath : String) -> Unit,
        onError: (Throwable?) -> Unit = {}
    ) {
        viewModelScope.launch {
            // Unlike the product-manual download, this passes a fourth argument of 60 * 60 * 1000,
            // which is 3,600,000.
            val result = TplHttp.downloadFile(downloadUrl, FileUtils.getCacheDirPath(), fileName, 60 * 60 * 1000)
            val filePath = result.first
            val e = result.second
            if (filePath != null) {
                onSuccess(filePath)
            } else {
                onError(e)
            }
        }
    }

}
