/*
 * Counts the activities between their start and stop callbacks to detect when the app comes back
 * to the foreground, and sends a startup type for each such entry to AnalyticsManager.
 * onActivityCreated saves the intent of the first activity created while none is started.
 * onActivityStarted uses that intent when the count rises from zero. onActivityStopped lowers the
 * count and flags a configuration change so the restart that follows is skipped. Each
 * FragmentActivity also gets the shared fragment listener for its whole lifetime.
 */
package com.torvevel.common.analytics

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.torvevel.common.mvvmhelper.util.KtxActivityLifecycleCallbacks

/**
 * Activity 全局埋点生命周期监听器
 * 内部包含 Fragment 监听逻辑
 */
class ActivityAnalyticsLifecycle : KtxActivityLifecycleCallbacks() {

    /**
     * The same fragmentLifecycle object is passed to both register and unregister, so removal on
     * destroy matches what was added on create.
     */
    companion object {
        private const val TAG = "ActivityAnalytics"

        // 单例 Fragment 监听器，避免重复注册
        private val fragmentLifecycle = FragmentAnalyticsLifecycle()

        /**
         * 注册 Activity 生命周期监听
         * @param application Application 实例
         */
        fun register(application: Application) {
            try {
                // Each call creates a fresh instance with its own counters, and every registered
                // instance tracks and reports foreground entries on its own.
                application.registerActivityLifecycleCallbacks(ActivityAnalyticsLifecycle())
            } catch (e: Exception) {
                // Failures are only logged; the caller is not told that registration did not
                // happen.
                e.printStackTrace()
                Log.e(TAG, "注册Activity生命周期监听器失败: ${e.message}")
            }
        }
    }

    /**
     * Zero means no activity of this process is visible.
     */
    private var startedActivityCount = 0
    /**
     * Stays false until the first reported entry, which therefore gets isFirstForegroundInProcess
     * = true.
     */
    private var hasEverEnteredForegroundInProcess = false
    /**
     * Holds the intent of the activity that opened the app, captured before it starts and cleared
     * once an entry is handled.
     */
    private var pendingForegroundIntent: Intent? = null
    /**
     * Set by a stop caused by a configuration change and consumed by the next start.
     */
    private var isChangingConfigurations = false

    /**
     * Activity 创建时注册 Fragment 监听
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        // Only the first activity created while in the background is kept; a second one created
        // before any start does not overwrite it.
        if (startedActivityCount == 0 && pendingForegroundIntent == null) {
            pendingForegroundIntent = activity.intent
        }
        if (activity is FragmentActivity) {
            try {
                // true also delivers callbacks for child fragments nested in other fragments.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycle, true)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "注册Fragment监听失败: ${e.message}")
            }
        }
    }

    /**
     * Activity 销毁时取消 Fragment 监听
     */
    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        if (activity is FragmentActivity) {
            try {
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycle)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "取消Fragment监听失败: ${e.message}")
            }
        }
    }

    /**
     * 识别“前台重新进入”并上报启动类型。
     */
    override fun onActivityStarted(activity: android.app.Activity) {
        super.onActivityStarted(activity)
        // When moving from A to B, B starts (count 1 to 2) before A stops, so in-app navigation
        // never counts as a re-entry.
        val isForegroundReentry = startedActivityCount == 0
        startedActivityCount++
        if (!isForegroundReentry) return

        // 配置变更（旋转/语言/字体）导致 stop/start 不应计入重新进入前台
        if (isChangingConfigurations) {
            // Clearing both values makes the next real return to the foreground be judged from
            // scratch.
            isChangingConfigurations = false
            pendingForegroundIntent = null
            return
        }

        // Returning to an existing activity calls no onActivityCreated, so pendingForegroundIntent
        // is null and the started activity's own intent is used.
        val launchIntent = pendingForegroundIntent ?: activity.intent
        val startupType = resolveStartupType(
            isFirstForegroundInProcess = !hasEverEnteredForegroundInProcess,
            intent = launchIntent
        )
        AnalyticsManager.tryTrackOrEnqueueAppStartup(startupType)
        // Later entries in this process are reported with isFirstForegroundInProcess = false.
        hasEverEnteredForegroundInProcess = true
        pendingForegroundIntent = null
    }

    override fun onActivityStopped(activity: android.app.Activity) {
        super.onActivityStopped(activity)
        // Clamped so a stop without a counted start, such as for an activity started before
        // registration, cannot drive the count negative.
        startedActivityCount = (startedActivityCount - 1).coerceAtLeast(0)
        // Only checked when the last visible activity stops, since only then will the following
        // start look like a re-entry.
        if (startedActivityCount == 0 && activity.isChangingConfigurations) {
            isChangingConfigurations = true
        }
    }

}
