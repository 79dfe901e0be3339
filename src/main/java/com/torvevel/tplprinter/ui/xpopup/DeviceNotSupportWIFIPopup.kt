/*
 * Reuses the column layout. It replaces the title and content with fixed string resources, turns
 * the close text black and makes it dismiss the popup.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.tplprinter.R

class DeviceNotSupportWIFIPopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.xpopup_column

    override fun onCreate() {
        super.onCreate()
        val tvTile: AppCompatTextView = findViewById(R.id.title)
        val tvContent: AppCompatTextView = findViewById(R.id.content)
        tvTile.text = context.getString(R.string.text_Friendly)
        tvContent.text = context.getString(R.string.text_current)
        val close: AppCompatTextView = findViewById(R.id.close)
        close.setOnClickListener { dismiss() }
        close.setTextColor(context.getColor(android.R.color.black))
    }
}
