package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lxj.xpopup.core.BottomPopupView

/**
 * Base of the app's bottom popups. The content keeps clear of the navigation bar, which an
 * edge-to-edge window draws over the bottom of the popup.
 */
open class TplBottomPopupView(context: Context) : BottomPopupView(context) {

    init {
        ViewCompat.setOnApplyWindowInsetsListener(bottomPopupContainer) { container, insets ->
            val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            container.setPadding(0, 0, 0, navigationBar.bottom)
            insets
        }
    }
}
