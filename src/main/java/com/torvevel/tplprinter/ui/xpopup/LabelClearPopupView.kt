/*
 * A centered confirmation dialog. Cancel only closes it, while confirm closes it and runs the
 * callback from setOnConfirmClick once dismissal completes. If no callback was set, confirm just
 * closes it.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.tplprinter.R

class LabelClearPopupView(context: Context) : CenterPopupView(context) {
    private var mOnConfirmClick: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_label_clear
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener {
            dismissWith {
                mOnConfirmClick?.invoke()
            }
        }
    }

    fun setOnConfirmClick(onConfirmPrintClick: () -> Unit) {
        mOnConfirmClick = onConfirmPrintClick
    }
}
