package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.torvevel.common.util.AndroidUtils

/**
 * Base of the app's bottom popups. The content keeps clear of the navigation bar, which an
 * edge-to-edge window draws over the bottom of the popup.
 */
open class TplBottomPopupView(context: Context) : BottomPopupView(context) {

    init {
        AndroidUtils.onApplyWindowInsets(bottomPopupContainer) { _, navigationBarHeight, _ ->
            bottomPopupContainer.setPadding(0, 0, 0, navigationBarHeight)
        }
    }
}
