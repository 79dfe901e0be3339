package com.torvevel.common

import android.content.Context

/**
 * Sets the application context that appContext returns.
 */
fun setAppContext(context: Context) {
    appContext = context
}

fun getAppContext(): Context = appContext
