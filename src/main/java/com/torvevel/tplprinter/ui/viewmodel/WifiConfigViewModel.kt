/*
 * Backs the Wi-Fi setup form. Edits to the name and password fields recompute isConfirmEnabled,
 * which starts false.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.printer.bean.PrinterDevices

class WifiConfigViewModel : BaseViewModel() {
    val wifiName = MutableLiveData("")
    val wifiPassword = MutableLiveData("")
    val isConfirmEnabled = MediatorLiveData<Boolean>().apply {
        addSource(wifiName) { checkInput() }
        addSource(wifiPassword) { checkInput() }
        value = false
    }

    var printerDevices: PrinterDevices? = null

    /**
     * For example, name "home" with a 7-character password gives false, and the same name with an
     * 8-character password gives true.
     */
    private fun checkInput() {
        val name = wifiName.value ?: ""
        val pass = wifiPassword.value ?: ""
        // 密码至少 8 位，名称不能为空
        isConfirmEnabled.value = name.isNotEmpty() && pass.isNotEmpty() && pass.length >= 8
    }
}
