/*
 * Centered popup that shows a tips message with a single confirm button, both texts supplied by
 * the caller.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.tplprinter.R

@SuppressLint("ViewConstructor")
class PrinterCalibrationXPopup(
    context: Context,
    private val tips: String,
    private val btnText: String,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_printer_calibration
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tips).text = tips
        findViewById<TextView>(R.id.confirm).text = btnText
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener {
            // The confirm callback is passed to dismissWith, so it runs as part of dismissing the
            // popup rather than before dismissal starts; with no listener set, the tap only
            // dismisses.
            dismissWith {
                mOnConfirmClick?.onConfirmClick()
            }
        }
    }

    // ====== 回调机制 ======
    private var mOnConfirmClick: OnConfirmClick? = null

    /**
     * The listener is read at tap time, so it may be set or replaced after the popup is shown.
     */
    fun setOnConfirmClick(onConfirmPrintClick: OnConfirmClick?) {
        this.mOnConfirmClick = onConfirmPrintClick
    }

    interface OnConfirmClick {
        fun onConfirmClick()
    }
}
