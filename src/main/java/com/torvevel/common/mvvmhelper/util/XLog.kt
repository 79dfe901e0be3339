package com.torvevel.common.mvvmhelper.util

import android.util.Log

/**
 * Whether XLog writes to logcat; MvvmHelper.init sets it from its debug flag.
 */
var mvvmHelperLog: Boolean = false

/**
 * Logcat writer of the app, under one tag unless a tag is given; silent while mvvmHelperLog is off.
 */
object XLog {
    private const val TAG = "XLog"

    fun v(msg: String?) = log(Log.VERBOSE, TAG, msg)

    fun d(msg: String?) = log(Log.DEBUG, TAG, msg)

    fun i(msg: String?) = log(Log.INFO, TAG, msg)

    fun w(msg: String?) = log(Log.WARN, TAG, msg)

    fun e(msg: String?) = log(Log.ERROR, TAG, msg)

    fun e(tag: String, msg: String?) = log(Log.ERROR, tag, msg)

    fun e(msg: String?, tr: Throwable?) {
        if (mvvmHelperLog) Log.e(TAG, msg.toString(), tr)
    }

    private fun log(priority: Int, tag: String, msg: String?) {
        if (mvvmHelperLog) Log.println(priority, tag, msg.toString())
    }
}
