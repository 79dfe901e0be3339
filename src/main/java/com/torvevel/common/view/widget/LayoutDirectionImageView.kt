/*
 * Image view that marks its current drawable auto-mirrored on every draw, so it flips horizontally
 * under right-to-left layout, including drawables set after construction.
 */
package com.torvevel.common.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 确保某些图标在RTL模式下更改方向
 */
class LayoutDirectionImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        getDrawable()?.apply {
            isAutoMirrored = true
        }

        super.onDraw(canvas)
    }
}
