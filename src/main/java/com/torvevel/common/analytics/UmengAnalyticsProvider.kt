/*
 * Sends analytics events to the Umeng SDK behind the IAnalyticsProvider interface. preInit stores
 * the application context and pre-initializes the SDK. init stores the context again, configures
 * the SDK from AnalyticsConfig, and only then sets the ready flag. Every other call first checks
 * that flag and returns with a warning when init has not succeeded, so events sent earlier are
 * dropped rather than queued. SDK exceptions are caught and logged in each method and never
 * rethrown to the caller.
 */
package com.torvevel.common.analytics

import android.content.Context
import android.util.Log
import com.torvevel.common.R
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * 友盟埋点服务实现类
 * 负责与友盟SDK交互，处理事件上报
 */
class UmengAnalyticsProvider : IAnalyticsProvider {
    companion object {
        private const val TAG = "UmengAnalytics"
    }
    /**
     * Set only at the end of init, so a throw from any SDK call there leaves every tracking method
     * a logged no-op.
     */
    private var isInitialized = false
    /**
     * Holds the application context rather than the caller's, so keeping it does not keep an
     * Activity alive.
     */
    private var appContext: Context? = null

    override fun preInit(context: Context) {
        try {

            // 保存Context引用
            val appContext: Context = context.applicationContext
            this.appContext = appContext
            
            // 预初始化友盟SDK
            UMConfigure.preInit(context, context.getString(R.string.umeng_app_key), "release")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "友盟埋点SDK预初始化失败: ${e.message}")
        }
    }

    override fun init(context: Context, config: AnalyticsConfig) {
        try {
            // 保存Context引用
            appContext = context.applicationContext
            
            // 初始化友盟SDK
            UMConfigure.init(
                context,
                config.appKey,
                config.channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )

            // 设置是否开启日志
            UMConfigure.setLogEnabled(config.isDebug)
            
            // 设置Session间隔时长
            MobclickAgent.setSessionContinueMillis(config.sessionTimeout)
            
            isInitialized = true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "友盟埋点SDK初始化失败: ${e.message}")
        }
    }

    override fun setUserId(userId: String) {
        if (!isInitialized) {
            Log.w(TAG, "SDK未初始化,无法设置用户ID")
            return
        }
    }

    override fun trackEvent(eventName: String) {
        if (!isInitialized) {
            Log.w(TAG, "SDK未初始化,无法上报事件: $eventName")
            return
        }
        
        // init assigns this before setting the flag, so after a successful init this branch only
        // acts as a guard.
        val context = appContext ?: run {
            Log.w(TAG, "Context为空,无法上报事件: $eventName")
            return
        }
        
        try {
            MobclickAgent.onEvent(context, eventName)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "上报事件失败: ${e.message}")
        }
    }

    override fun trackEvent(eventName: String, properties: Map<String, Any>?) {
        if (!isInitialized) {
            Log.w(TAG, "SDK未初始化,无法上报事件: $eventName")
            return
        }
        
        val context = appContext ?: run {
            Log.w(TAG, "Context为空,无法上报事件: $eventName")
            return
        }
        
        try {
            if (properties.isNullOrEmpty()) {
                // Null or empty properties fall back to the plain overload, which repeats the flag
                // and context checks.
                trackEvent(eventName)
            } else {
                // Every value is converted with toString before sending, for example mapOf("count"
                // to 3, "ok" to true) is sent as count="3", ok="true".
                val stringProperties = properties.mapValues { it.value.toString() }
                MobclickAgent.onEventObject(context, eventName, stringProperties)
                Log.d(TAG, "上报事件: $eventName, 属性: $stringProperties")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "上报事件失败: ${e.message}")
        }
    }

    override fun trackPageStart(pageName: String) {
        if (!isInitialized) {
            Log.w(TAG, "SDK未初始化,无法统计页面开始: $pageName")
            return
        }
    }

    override fun trackPageEnd(pageName: String) {
        if (!isInitialized) {
            Log.w(TAG, "SDK未初始化,无法统计页面结束: $pageName")
            return
        }
    }
}
