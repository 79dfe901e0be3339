package com.torvevel.common.mvvmhelper.ext

import android.annotation.SuppressLint
import com.torvevel.common.mvvmhelper.base.appContext

/** Width of the screen in pixels. */
val screenWidth: Int
    get() = appContext.resources.displayMetrics.widthPixels

/** Height of the screen in pixels. */
val screenHeight: Int
    get() = appContext.resources.displayMetrics.heightPixels

/** Height of the status bar in pixels, 0 when the system does not name one. */
val statusBarHeight: Int
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    get() {
        val resources = appContext.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
