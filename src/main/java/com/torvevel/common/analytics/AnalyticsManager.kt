/*
 * Process-wide facade that forwards events and page start/end calls to an IAnalyticsProvider,
 * merging common properties into each event. preInit and init both create an
 * UmengAnalyticsProvider only if none exists yet, so they share one provider whichever runs first.
 * init then hands it the config and marks the manager ready under lock. Tracking calls return
 * early with a warning until init has succeeded, and each public method logs its exceptions
 * instead of throwing them.
 */
package com.torvevel.common.analytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import com.torvevel.common.mvvmhelper.util.mvvmHelperLog
import com.torvevel.common.util.GsonUtils

/**
 * 埋点管理器 - 单例模式
 * 
 * 使用方式：
 * ```kotlin
 * // 初始化
 * AnalyticsManager.init(context, AnalyticsConfig(
 *     appKey = "your_app_key",
 *     channel = "your_channel"
 * ))
 * 
 * // 上报事件
 * AnalyticsManager.trackEvent("button_click", mapOf("button_id" to "main_btn"))
 * ```
 */
object AnalyticsManager {

    private const val TAG = "AnalyticsManager"

    /**
     * Volatile so isReady and checkInitialized on other threads see the value written inside init
     * without taking the lock.
     */
    @Volatile
    private var isInitialized = false

    @Volatile
    private lateinit var config: AnalyticsConfig

    /**
     * May be assigned by preInit outside the lock or by init inside it.
     */
    @Volatile
    private lateinit var provider: IAnalyticsProvider

    // 全局公共属性（自动添加到每个事件）
    private val commonProperties = mutableMapOf<String, Any>()

    /**
     * Serialises init and guards reads of commonProperties.
     */
    private val lock = Any()

    /**
     * 初始化埋点系统
     * @param context 应用上下文
     * @param config 配置信息
     */
    fun init(context: Context, config: AnalyticsConfig) {
        synchronized(lock) {
            // Later calls are ignored even with a different config; the first successful config
            // stays in effect.
            if (isInitialized) return

            try {
                this.config = config

                // Reuses the provider made by preInit so both phases act on the same object.
                if (!::provider.isInitialized) {
                    provider = UmengAnalyticsProvider()
                }
                provider.init(context, config)

                // Set only after provider.init returns; if it throws, isInitialized stays false
                // and a later init call can try again.
                isInitialized = true
                flushPendingAppStartup()
                logEvent(TAG, "埋点系统初始化完成", commonProperties)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "埋点系统初始化失败: ${e.message}")
            }
        }
    }

    /**
     * 判断埋点系统是否已完成初始化
     */
    fun isReady(): Boolean = isInitialized

    /**
     * 预初始化
     * @param context 应用上下文
     */
    fun preInit(context: Context) {
        try {
            // Not locked, so preInit before or after init works on the same provider.
            if (!::provider.isInitialized) {
                provider = UmengAnalyticsProvider()
            }
            provider.preInit(context)
            Log.i(TAG, "埋点系统预初始化成功")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "埋点系统预初始化失败: ${e.message}")
        }
    }

    /**
     * 启用自动页面统计
     * 
     * @param application Application 实例
     */
    fun enableAutoPageTracking(application: Application) {
        try {
            // 防重复注册:只在主进程中注册监听器
            if (!isMainProcess(application)) {
                return
            }

            ActivityAnalyticsLifecycle.register(application)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "启用自动页面追踪失败: ${e.message}")
        }
    }

    /**
     * 检查是否在主进程中
     */
    private fun isMainProcess(application: Application): Boolean {
        val processName = try {
            // API 28+ reads the process name directly; older versions look up the current pid
            // among running processes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                val pid = Process.myPid()
                val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
            }
        } catch (_: Throwable) {
            null
        }

        // An unknown name counts as main, so registration still happens; a name like
        // "<package>:push" returns false.
        return processName == null || processName == application.packageName
    }

    /**
     * 上报事件（无属性）
     * 
     * @param eventName 事件名称
     */
    fun trackEvent(eventName: String) {
        trackEvent(eventName, null)
    }

    /**
     * 上报事件（带属性）
     * 
     * @param eventName 事件名称
     * @param properties 事件属性
     */
    fun trackEvent(eventName: String, properties: Map<String, Any>?) {
        // Events sent before init are dropped, not queued.
        if (!checkInitialized()) return

        try {
            // 合并公共属性和事件属性
            val mergedProperties = mutableMapOf<String, Any>()

            // 1. 添加公共属性
            synchronized(lock) {
                // Common properties are copied under the lock and event properties go in
                // afterwards, so the event's value wins on a shared key: common "k"→"a" plus event
                // "k"→"b" gives "b".
                mergedProperties.putAll(commonProperties)
            }

            // 2. 添加事件属性
            properties?.let { mergedProperties.putAll(it) }

            // 调用第三方 SDK
            provider.trackEvent(eventName, mergedProperties)

            // 本地日志
            logEvent(eventName, null, mergedProperties)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "上报事件失败: ${e.message}")
        }
    }

    /**
     * 页面结束统计
     */
    fun trackPageEnd(pageName: String) {
        // Page calls share the same guard and drop silently before init.
        if (!checkInitialized()) return

        try {
            provider.trackPageEnd(pageName)
            logEvent("PageView", "页面结束: $pageName", null)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "页面统计失败: ${e.message}")
        }
    }

    /**
     * 页面开始统计
     */
    fun trackPageStart(pageName: String) {
        // Skipped before init, just like trackPageEnd.
        if (!checkInitialized()) return

        try {
            provider.trackPageStart(pageName)
            logEvent("PageView", "页面开始: $pageName", null)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "页面统计失败: ${e.message}")
        }
    }

    // ========== 内部工具方法 ==========

    /**
     * 检查是否已初始化
     */
    private fun checkInitialized(): Boolean {
        if (!isInitialized) {
            Log.w(TAG, "埋点系统未初始化,请先调用init()方法")
            return false
        }
        return true
    }

    /**
     * 记录本地日志
     */
    private fun logEvent(tag: String, message: String?, properties: Map<String, Any>?) {
        // Logs if either config.enableLog or the global mvvmHelperLog flag is true; config is
        // always set on every path that reaches here.
        if (!config.enableLog && !mvvmHelperLog) return

        try {
            val logMessage = StringBuilder("[Analytics] ")

            // 添加消息内容
            message?.let { logMessage.append(it) }

            // 添加属性
            if (properties?.isNotEmpty() == true) {
                // Only non-empty maps are added, serialized to JSON by GsonUtils.
                logMessage.append("\n   Properties: ").append(GsonUtils.toJson(properties))
            }

            Log.i(tag, logMessage.toString())
        } catch (e: Exception) {
            // Logging errors are swallowed so they never interrupt tracking.
            e.printStackTrace()
        }
    }

}
