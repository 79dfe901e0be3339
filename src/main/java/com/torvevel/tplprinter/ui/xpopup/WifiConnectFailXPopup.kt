/*
 * A centered XPopup dialog that shows the Wi-Fi connect failure layout and closes when iKnow is
 * tapped.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.tplprinter.R

class WifiConnectFailXPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.xpopup_wifi_connect_fail
    override fun onCreate() {
        super.onCreate()
        // Only dismisses; no callback is offered to callers.
        findViewById<AppCompatTextView>(R.id.iKnow).setOnClickListener { dismiss() }
    }
}
