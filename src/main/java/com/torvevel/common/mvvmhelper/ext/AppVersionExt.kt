package com.torvevel.common.mvvmhelper.ext

import android.content.Context
import com.torvevel.common.mvvmhelper.base.appContext

/**
 * versionName of the app, or "" when it has none.
 */
fun getAppVersion(context: Context = appContext): String = context.appVersion
