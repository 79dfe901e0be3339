/*
 * A base class that closes a permission UI when an activity pauses. On Android Q and above,
 * register attaches it to the activity itself; on older versions it attaches to the application,
 * so a pause in any activity triggers it. The first onActivityPaused calls the subclass's
 * onDismissUI and then detaches from the same target.
 */
package com.torvevel.permission.other

import android.app.Activity
import android.app.Application
import android.os.Build
import com.torvevel.common.mvvmhelper.util.KtxActivityLifecycleCallbacks

abstract class PermissionLifecycleObserver : KtxActivityLifecycleCallbacks() {
    /**
     * Activity.registerActivityLifecycleCallbacks exists only from API 29 (Q), so older versions
     * fall back to the application.
     */
    private fun getTargetObject(activity: Activity): Any {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                activity
            }
            else -> {
                activity.application
            }
        }
    }

    fun register(activity: Activity) {
        val targetObject = getTargetObject(activity)
        when {
            targetObject is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                targetObject.registerActivityLifecycleCallbacks(this)
            }
            targetObject is Application -> {
                targetObject.registerActivityLifecycleCallbacks(this)
            }
        }
    }


    private fun unregister(activity: Activity) {
        // This picks the target the same way register does, so it detaches from the object it was
        // attached to.
        val targetObject = getTargetObject(activity)
        when {
            targetObject is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                targetObject.unregisterActivityLifecycleCallbacks(this)
            }
            targetObject is Application -> {
                targetObject.unregisterActivityLifecycleCallbacks(this)
            }
        }
    }


    /**
     * Dismissing first and then unregistering makes this a one-shot callback per register call.
     */
    override fun onActivityPaused(activity: Activity) {
        onDismissUI()
        unregister(activity)
    }

    /**
    * 销毁UI
    */
    abstract fun onDismissUI()
}
