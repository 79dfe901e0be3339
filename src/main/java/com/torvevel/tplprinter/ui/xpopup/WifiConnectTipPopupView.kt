/*
 * A centered XPopup dialog naming the current printer type, whose confirm and cancel buttons each
 * close it and then run an optional callback. The listeners read the callback fields at tap time,
 * so setters work before or after showing.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.printer.PrinterManager
import com.torvevel.tplprinter.R

class WifiConnectTipPopupView(
    context: Context,
) : CenterPopupView(context) {
    /**
     * Both stay null until a setter runs; a tap then only dismisses.
     */
    private var mOnConfirmClick: (() -> Unit)? = null
    private var mOnCancelClick: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_tip_device_is_connected
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener {
            // dismissWith runs the callback after dismissal finishes.
            dismissWith {
                mOnCancelClick?.invoke()
            }
        }
        findViewById<AppCompatTextView>(R.id.textFriendly).text = context.getString(
            R.string.text_Currently,
            PrinterManager.printerType.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.text_unkown)
        )
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener {
            dismissWith {
                mOnConfirmClick?.invoke()
            }
        }
    }

    /**
     * Replaces any earlier callback; only the last one set runs.
     */
    fun setOnConfirmClick(onConfirmPrintClick: (() -> Unit)) {
        mOnConfirmClick = onConfirmPrintClick
    }

    fun setOnCancelClick(onCancelClick: (() -> Unit)) {
        mOnCancelClick = onCancelClick
    }

}
