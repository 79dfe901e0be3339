/*
 * Asks the user to confirm a deletion. Cancel only dismisses the popup. Confirm dismisses it and
 * runs the callback registered through setOnConfirmClick, if one is set.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.tplprinter.R

class DocumentDeletePopupView(context: Context) : CenterPopupView(context) {
    private var mOnConfirmClick: OnConfirmClick? = null

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_document_delete
    }

    override fun onCreate() {
        super.onCreate()
        val cancel = findViewById<AppCompatTextView>(R.id.cancel)
        cancel.setOnClickListener { dismiss() }

        val submit = findViewById<AppCompatTextView>(R.id.tv_confirm)
        // The callback is passed to dismissWith, which runs it after the dismissal rather than
        // before.
        submit.setOnClickListener { dismissWith { mOnConfirmClick?.onConfirmClick() } }
    }

    fun setOnConfirmClick(onConfirmPrintClick: OnConfirmClick?) {
        mOnConfirmClick = onConfirmPrintClick
    }

    interface OnConfirmClick {
        fun onConfirmClick()
    }

}
