/*
 * Reacts to each printer name emitted while a printer is connected by showing the name and setting
 * both connection icons. It then saves the label text and icon key through mmKvEncode and requests
 * the tag scene tabs.
 */
package com.torvevel.tplprinter.ui.fragment

import androidx.core.content.ContextCompat
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.TplUtil
import kotlinx.coroutines.flow.FlowCollector

class ConnectedNameCollector(private val fragment: HomeFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Names that arrive while disconnected change nothing.
        if (!fragment.mMainViewModel.printerConnected.value) return
        
        val printerName = value ?: fragment.getString(R.string.text_unkown)
        fragment.updateConnectPrinter(printerName)
        
        var (type, typeIcon) = TplUtil.getConnectPrinterType()
        // A null name shows the unknown text and the not-connected icon, replacing whatever type
        // TplUtil reported.
        if (value == null) {
            type = R.drawable.icon_not_connected
            typeIcon = "icon_not_connected"
        }
        
        val drawable = ContextCompat.getDrawable(fragment.mActivity, type)
        with(fragment.mBind) {
            ivConnect1.setImageDrawable(drawable)
            ivConnect2.setImageResource(R.drawable.icon_connected_status)
            mmKvEncode("printer_type", tvPrinterName.text)
            mmKvEncode("printer_type_icon", typeIcon)

            // The tabs are queried again after every accepted name.
            fragment.mViewModel.queryTagSceneTabsList()
        }
    }
}
