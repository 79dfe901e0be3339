/*
 * Shares one untyped value: updatePrinterUi sets it through LiveData.value, which must run on the
 * main thread, and observers of data receive it.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainShareModel : ViewModel() {
    private val _liveData = MutableLiveData<Any?>()

    fun updatePrinterUi(newData: Any?) {
        _liveData.value = newData
    }

    val data: LiveData<Any?> = _liveData
}
