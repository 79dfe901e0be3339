/*
 * Shows a centered information popup built from xpopup_speed_tp200 with no state or callbacks; its
 * close text only dismisses it.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.tplprinter.R

@SuppressLint("ViewConstructor")
class SpeedTp200XPopup(context: Context) : CenterPopupView(
    context
) {

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_speed_tp200
    }

    override fun onCreate() {
        super.onCreate()
        val close= findViewById<AppCompatTextView>(R.id.close)
        close.setOnClickListener {
            dismiss()
        }
    }
}
