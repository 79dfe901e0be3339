/*
 * Converts dp to pixels with appContext's display metrics; the Int and Float forms all go through
 * dpToPx.
 */
package com.torvevel.common.mvvmhelper.ext

import android.util.TypedValue
import com.torvevel.common.mvvmhelper.base.appContext

/**
 * dp to whole pixels, rounded to the nearest.
 */
fun dp2px(dp: Float): Int = (dpToPx(dp) + 0.5f).toInt()

@JvmName("dp2pxOf")
fun Float.dp2px(): Int = dp2px(this)

fun Float.dp2pxF(): Float = dpToPx(this)

private fun dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.resources.displayMetrics)

/**
 * Rounds the same way as dp2px: at density 1.5, 3 dp gives 4.5 px, plus 0.5, so 5.
 */
fun Int.getDp(): Int = dp2px(toFloat())
