/*
 * Logcat helpers on nullable strings that write only while mvvmHelperLog is on; a null message is
 * logged as the text null.
 */
package com.torvevel.common.mvvmhelper.ext

import android.util.Log
import com.torvevel.common.mvvmhelper.util.mvvmHelperLog

private const val TAG = "MvvmHelper"

fun String?.logE(tag: String = TAG) {
    if (mvvmHelperLog) Log.e(tag, toString())
}

fun String?.logI(tag: String = TAG) {
    if (mvvmHelperLog) Log.i(tag, toString())
}

fun String?.logD(tag: String = TAG) {
    if (mvvmHelperLog) Log.d(tag, toString())
}

fun logE(msg: String?) = msg.logE()
