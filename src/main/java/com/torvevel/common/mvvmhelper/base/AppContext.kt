package com.torvevel.common.mvvmhelper.base

import android.content.Context

/**
 * The application context, the same one that com.torvevel.common.appContext holds.
 */
val appContext: Context
    get() = com.torvevel.common.appContext
