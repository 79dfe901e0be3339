package com.torvevel.tplprinter.app.other

import android.content.Context
import android.view.View
import com.zhpan.bannerview.indicator.DrawableIndicator

/**
 * Drawable page indicator that follows its layout direction: in a right-to-left layout the first
 * page's slider is drawn rightmost.
 */
class DrawableIndicatorLayoutDirection(context: Context) : DrawableIndicator(context) {

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        setOrientation(if (layoutDirection == View.LAYOUT_DIRECTION_RTL) ORIENTATION_RTL else ORIENTATION_HORIZONTAL)
    }
}
