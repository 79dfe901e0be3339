/*
 * Draws the collapsed-state arrow on a text view's right side before an attached popup finishes
 * dismissing.
 */
package com.torvevel.tplprinter.ui.fragment

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.torvevel.tplprinter.R
import com.noober.background.view.BLTextView
import me.hgj.mvvmhelper.ext.getDrawableExt

// Puts the down arrow back on the anchor view when the popup closes.
class AttachPopupCallback(val fragment: TextFragment, val view: BLTextView):SimpleCallback() {
    override fun beforeDismiss(popupView: BasePopupView?) {
        // Bounds must be set by hand because setCompoundDrawables uses the drawable's current
        // bounds, and without them the arrow would not be drawn at its natural size.
        getDrawableExt(R.drawable.icon_node_down)?.let { drawable ->
            drawable.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            // Replaces all four compound drawables, so any left, top or bottom drawable on the
            // view is cleared.
            this.view.setCompoundDrawables(null, null, drawable, null)
        }
    }
}
