package com.torvevel.tplprinter

import android.app.Activity
import android.view.ViewGroup
import com.torvevel.printer.awaitMain

/**
 * Forgets the last accepted click of clickNoRepeat, which ignores any tap within half a second of
 * the previous one anywhere in the app: a test taps faster than a user, and Robolectric keeps that
 * static from one test to the next.
 */
fun forgetLastClick() {
    Class.forName("com.torvevel.common.mvvmhelper.ext.ViewExtKt").getDeclaredField("lastClickTime")
        .apply { isAccessible = true }.setLong(null, 0L)
}

/** Taps away the first-run connect guide that Home lays over [main]'s window, as a user does. */
fun tapGuideAway(main: Activity) {
    val decor = main.window.decorView as ViewGroup
    awaitMain("the guide") {
        decor.getChildAt(decor.childCount - 1)
            .takeIf { it.elevation == Float.MAX_VALUE && (it as ViewGroup).childCount > 0 }
    }.performClick()
}
