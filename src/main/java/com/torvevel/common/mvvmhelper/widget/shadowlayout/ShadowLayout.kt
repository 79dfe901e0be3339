package com.torvevel.common.mvvmhelper.widget.shadowlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame that layouts use as the root of a floating panel, such as the industry category popup.
 */
open class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
