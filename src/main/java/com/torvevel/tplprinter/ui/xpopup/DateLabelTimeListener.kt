/*
 * Handles a picked date-time string: logs it, stores it as the popup's selectedTime and shows it.
 */
package com.torvevel.tplprinter.ui.xpopup

import me.hgj.mvvmhelper.ext.logE

class DateLabelTimeListener(private val popup: DateLabelXPopup) : (String) -> Unit {
    override fun invoke(dateTime: String) {
        dateTime.logE()
        // 处理选中的时间
        popup.selectedTime = dateTime
        popup.timeView.text = dateTime
    }
}
