/*
 * A centred confirmation popup with two buttons. Cancel only dismisses it. The threshold-setting
 * button dismisses it and then calls the registered confirm listener, if one has been set.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.tplprinter.R

class PrinterThresholdXPopup(context: Context) : CenterPopupView(context) {

    private var confirmClickListener: OnConfirmClick? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.cancel)
            .setOnClickListener { dismiss() }

        findViewById<AppCompatTextView>(R.id.settingThreshold)
            .setOnClickListener { dismissWith { confirmClickListener?.onConfirmClick() } }
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_printer_threshold

    fun setOnConfirmClick(onConfirmPrintClick: OnConfirmClick?) {
        confirmClickListener = onConfirmPrintClick
    }

    interface OnConfirmClick {
        fun onConfirmClick()
    }
}
