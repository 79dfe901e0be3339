/*
 * Initializes the BLE and SPP central APIs from the application context and turns on logging for
 * both, in that order.
 */
package com.torvevel.tplprinter.app

import com.effective.android.anchors.Task
import com.brinovia.ble.controler.FscBleCentralApiImp
import com.brinovia.common.controler.FscApi
import com.brinovia.spp.controler.FscSppCentralApiImp
import com.torvevel.common.mvvmhelper.base.getAppContext

class FeasySdkInit : Task(TASK_ID, true) {

    companion object {
        /**
         * Must equal the key TaskCreator checks; because the earlier match in its when wins,
         * another task given "4" would hide this one.
         */
        const val TASK_ID = "4"
    }

    override fun run(name: String) {
        val bleCentralApi: FscApi = FscBleCentralApiImp.getInstance(getAppContext())
        bleCentralApi.initialize()
        bleCentralApi.isShowLog(true)
        val sppCentralApi: FscApi = FscSppCentralApiImp.getInstance(getAppContext())
        sppCentralApi.initialize()
        sppCentralApi.isShowLog(true)
    }
}
