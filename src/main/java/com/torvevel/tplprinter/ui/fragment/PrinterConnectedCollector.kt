/*
 * Handles connection state. On connect it queries the battery level and then the printer name. On
 * disconnect it marks the status icon not connected and hides the battery indicator.
 */
package com.torvevel.tplprinter.ui.fragment

import android.view.View
import com.torvevel.tplprinter.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PrinterConnectedCollector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The half-second pauses start the name query about one second after the connect
            // event.
            delay(500)
            fragment.mMainViewModel.queryBatteryLevel(fragment.lifecycle)
            delay(500)
            fragment.mMainViewModel.queryPrinterName(fragment.lifecycle)
        } else {
            fragment.mBind.ivConnect2.setImageResource(R.drawable.icon_not_connected_status)
            fragment.mBind.ivBatteryLevel.visibility = View.GONE
        }
    }
}
