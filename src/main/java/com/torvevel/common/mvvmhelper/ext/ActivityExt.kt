package com.torvevel.common.mvvmhelper.ext

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.fragment.app.Fragment
import com.torvevel.common.mvvmhelper.base.appContext
import com.torvevel.common.mvvmhelper.util.KtxActivityLifecycleCallbacks

/**
 * The open activities, oldest first; MvvmHelper.init registers it with the application.
 */
internal object ActivityStack : KtxActivityLifecycleCallbacks() {
    val activities = mutableListOf<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}

/**
 * Recreates every open activity, e.g. so that a new language takes effect on all screens.
 */
fun recreateAll() {
    ActivityStack.activities.toList().forEach { it.recreate() }
}

/**
 * Finishes every open activity whose class has the given full name.
 */
fun finishActivityClass(className: String) {
    ActivityStack.activities.filter { it.javaClass.name == className }.forEach { it.finish() }
}

/**
 * Finishes every open activity of the given class.
 */
fun finishActivityClass(clazz: Class<out Activity>) = finishActivityClass(clazz.name)

/**
 * Whether an activity with the given full class name is open and not finishing.
 */
fun isActivityExists(className: String): Boolean =
    ActivityStack.activities.any { it.javaClass.name == className && !it.isFinishing }

fun Context.toStartActivity(clazz: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(this, clazz)
    bundle?.let { intent.putExtras(it) }
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Fragment.toStartActivity(clazz: Class<*>, bundle: Bundle? = null) {
    requireContext().toStartActivity(clazz, bundle)
}

/**
 * Name of the process this code runs in, or null when it cannot be found.
 */
val currentProcessName: String?
    get() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val manager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

/**
 * versionName of the app, or "" when it has none.
 */
val Context.appVersion: String
    get() = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
