/*
 * Image view measured as a square whose side is the width the superclass measured.
 */
package com.torvevel.common.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 正方形ImageView
 */
class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = measuredWidth
        // A zero width falls back to the measured height, e.g. 0×120 becomes 120×120.
        if (width == 0) {
            width = measuredHeight
        }
        setMeasuredDimension(width, width)
    }
}
