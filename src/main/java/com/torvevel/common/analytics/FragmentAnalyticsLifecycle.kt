/*
 * Forwards fragment resume and pause callbacks to AnalyticsManager page start and page end, using
 * the fragment's simple class name as the page name. Because both callbacks derive the name the
 * same way, each end event pairs with its start. Any Exception from the analytics call is printed
 * and logged, so it does not reach the fragment lifecycle.
 */
package com.torvevel.common.analytics

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment埋点生命周期监听器
 *
 * 通过FragmentLifecycleCallbacks监听Fragment的显示和隐藏事件，
 * 自动进行页面埋点上报
 */
class FragmentAnalyticsLifecycle : FragmentManager.FragmentLifecycleCallbacks() {

    companion object {
        private const val TAG = "FragmentAnalytics"
    }

    /**
     * Fragment显示时调用（页面开始）
     */
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        // Two fragment classes with the same simple name in different packages report the same
        // page.
        val fragmentName = f.javaClass.simpleName

        // 调用 AnalyticsManager 的 trackPageStart
        try {
            val analyticsManager = AnalyticsManager
            analyticsManager.trackPageStart(fragmentName)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Fragment埋点失败: ${e.message}")
        }
    }

    /**
     * Fragment隐藏时调用（页面结束）
     */
    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        // Must give the same name as onFragmentResumed, or the page end will not match its start.
        val fragmentName = f.javaClass.simpleName

        // 调用 AnalyticsManager 的 trackPageEnd
        try {
            val analyticsManager = AnalyticsManager
            analyticsManager.trackPageEnd(fragmentName)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Fragment埋点失败: ${e.message}")
        }
    }
}
