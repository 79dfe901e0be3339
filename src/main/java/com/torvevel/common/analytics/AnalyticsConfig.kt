/*
 * Settings passed to AnalyticsManager.init and the provider; enableLog turns on the manager's
 * local logging.
 */
package com.torvevel.common.analytics

data class AnalyticsConfig(
    val appKey: String,
    val channel: String = "default",
    val isDebug: Boolean = false,
    val enableLog: Boolean = false,
    val sessionTimeout: Long = 30000L,
    val autoTrackPageView: Boolean = true  // 自动页面追踪开关
)
