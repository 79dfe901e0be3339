package com.torvevel.common.mvvmhelper.ext

/**
 * This many dp, in whole pixels.
 */
val Int.dp: Int
    get() = dp2px(toFloat())
