/*
 * A popup callback that, just before its popup starts dismissing, puts the icon_node_down drawable
 * on the right side of the given text view.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.torvevel.tplprinter.R
import me.hgj.mvvmhelper.ext.getDrawableExt

class QRCodeLabelAttachCallback(
    private val popup: QRCodeLabelXPopup,
    view: AppCompatTextView
) : SimpleCallback() {

    private val view: TextView

    init {
        this.view = view
    }

    override fun beforeDismiss(popupView: BasePopupView?) {
        // The drawable is handed to the popup's setDrawables, which skips the update when the
        // drawable is null.
        val drawable = R.drawable.icon_node_down.getDrawableExt()
        popup.setDrawables(view, drawable)
    }
}
