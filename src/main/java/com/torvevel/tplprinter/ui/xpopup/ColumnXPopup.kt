/*
 * Shows a centered popup built from the column layout; tapping its close text only dismisses the
 * popup.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.tplprinter.R

class ColumnXPopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.xpopup_column

    override fun onCreate() {
        super.onCreate()
        val close: AppCompatTextView = findViewById(R.id.close)
        close.setOnClickListener { dismiss() }
    }
}
