/*
 * On each resume, shows fun games only when the printer model is TP-120, and publishes the
 * connection state when a stored flag asks for it.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvevel.common.ext.getMmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.printer.PrinterManager

class MineViewModel : BaseViewModel() {
    val funGamesVisible = MutableLiveData<Boolean>()
    val connectEvent = MutableLiveData<Boolean>()

    /**
     * 每一次界面显示时，做相应处理
     */
    fun onViewResume() {
        // 判断是否显示有趣游戏
        funGamesVisible.value = "TP-120" == PrinterManager.getPrinterModel()
        val isRefreshNeed = getMmKv().decodeBool("mine_refresh_on_return", false)
        if (isRefreshNeed) {
            connectEvent.value = PrinterManager.isConnected()
            // Clearing the flag limits the connection refresh to the first resume after the flag
            // was set.
            mmKvEncode("mine_refresh_on_return", false)
        }
    }
}
