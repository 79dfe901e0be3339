/*
 * Resolves colour, drawable and dimension ids through appContext, so no Context is needed at the
 * call site.
 */
package com.torvevel.common.mvvmhelper.ext

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.torvevel.common.mvvmhelper.base.appContext

fun getColorExt(@ColorRes id: Int): Int = ContextCompat.getColor(appContext, id)

@JvmName("getColorExtOf")
fun Int.getColorExt(): Int = getColorExt(this)

fun getDrawableExt(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

/**
 * Pixels as an unrounded Float: a 16dp dimen at density 2 gives 32.0.
 */
fun getDimensionExt(@DimenRes id: Int): Float = appContext.resources.getDimension(id)
