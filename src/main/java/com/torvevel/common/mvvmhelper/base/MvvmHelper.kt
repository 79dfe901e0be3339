package com.torvevel.common.mvvmhelper.base

import android.app.Application
import android.content.Context
import com.torvevel.common.mvvmhelper.ext.ActivityStack
import com.torvevel.common.mvvmhelper.util.mvvmHelperLog

/**
 * Sets up the base layer once, from Application.onCreate.
 */
object MvvmHelper {
    /**
     * Keeps the application context for the app-context globals, switches XLog on when debug is
     * true, and starts tracking the open activities.
     */
    fun init(application: Application, debug: Boolean) {
        com.torvevel.common.appContext = application
        mvvmHelperLog = debug
        ActivityStack.activities.clear()
        application.registerActivityLifecycleCallbacks(ActivityStack)
    }
}

/**
 * The application context, the same one that the appContext property returns.
 */
fun getAppContext(): Context = appContext
