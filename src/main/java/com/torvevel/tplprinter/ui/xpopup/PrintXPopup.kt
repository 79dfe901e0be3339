/*
 * Bottom popup that asks for a print count, starting from printCopies, and passes the chosen count
 * to confirmPrintClick once the popup has dismissed. The reduce and plus buttons change the number
 * in labelPrintCopies, and the print button reads it back.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import com.torvevel.tplprinter.R
import com.torvevel.common.mvvmhelper.ext.getContent
import com.torvevel.common.mvvmhelper.ext.toast

@SuppressLint("ViewConstructor")
class PrintXPopup(
    context: Context, val printCopies: Int
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {

        return R.layout.xpopup_print
    }

    lateinit var labelPrintCopies: AppCompatEditText
    override fun onCreate() {
        super.onCreate()

        labelPrintCopies = findViewById(R.id.printCountContent)
        labelPrintCopies.let {
            it.setText(printCopies.toString())
            it.setSelection(it.getContent().length)
        }

        // Print hands on the count in the field; an empty field or 0 asks for a count instead.
        findViewById<AppCompatTextView>(R.id.printLabel).setOnClickListener {
            // Any text that is not a whole number falls back to 0 through toIntOrNull.
            val count = labelPrintCopies.getContent().toIntOrNull() ?: 0
            if (count < 1) {
                context.getString(R.string.text_please_input_print_copies).toast()
            } else {
                // The callback runs after the dismiss finishes. With no callback set, the popup
                // just closes.
                dismissWith { confirmPrintClick?.onConfirmPrintClick(count) }
            }
        }

        findViewById<AppCompatTextView>(R.id.reduce).setOnClickListener { adjustPrintCopies(it.id) }
        findViewById<AppCompatTextView>(R.id.plus).setOnClickListener { adjustPrintCopies(it.id) }
    }


    /**
     * Holds the confirm callback.
     */
    var confirmPrintClick: OnConfirmPrintClick? = null
    /**
     * This does the same as assigning confirmPrintClick directly. It must be set before print is
     * tapped for the count to be delivered.
     */
    fun setOnConfirmPrintClick(onConfirmPrintClick: OnConfirmPrintClick?) {
        confirmPrintClick = onConfirmPrintClick
    }

    interface OnConfirmPrintClick {
        fun onConfirmPrintClick(printCopies: Int)
    }

    fun adjustPrintCopies(whichId: Int) {
        val printCountString = labelPrintCopies.getContent()
        // An empty field counts as 0.
        var count = if (!TextUtils.isEmpty(printCountString)) {
            Integer.parseInt(printCountString)
        } else {
            0
        }
        when (whichId) {
            R.id.reduce -> {
                // Reduce never goes below 1. At 1 it warns that one copy is the minimum, at 0 it
                // asks for a count, and both cases return without touching the field.
                if (count <= 1) {
                    if (count == 1) {
                        context.getString(R.string.text_print_copies_at_least_one).toast()
                    } else {
                        context.getString(R.string.text_please_input_print_copies).toast()
                    }
                    return
                } else {
                    count--
                }
            }
            R.id.plus -> {
                // Plus stops at 999, so "999" stays 999 and an empty field becomes 1.
                if (count < 999) {
                    count++
                }
            }
        }
        labelPrintCopies.let {
            it.setText(count.toString())
            it.setSelection(it.getContent().length)
        }
    }
}
