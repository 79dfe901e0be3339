package com.torvevel.tplprinter

/**
 * Forgets the last accepted click of clickNoRepeat, which ignores any tap within half a second of
 * the previous one anywhere in the app: a test taps faster than a user, and Robolectric keeps that
 * static from one test to the next.
 */
fun forgetLastClick() {
    Class.forName("com.torvevel.common.mvvmhelper.ext.ViewExtKt").getDeclaredField("lastClickTime")
        .apply { isAccessible = true }.setLong(null, 0L)
}
