package com.torvevel.common.analytics

import android.content.Context

/**
 * 埋点数据提供者接口
 * 定义所有埋点实现必须支持的方法
 */
interface IAnalyticsProvider {
    /**
     * 初始化埋点服务
     * @param context Application Context
     * @param config 埋点配置
     */
    fun init(context: Context, config: AnalyticsConfig)

    /**
     * 在 [init] 之前需要执行的前置动作。
     *
     * 默认实现为空；需要在 init 之前做准备工作的实现可以重写此方法。
     */
    fun preInit(context: Context) {}

    /**
     * 记录事件
     * @param eventName 事件名称
     * @param properties 事件属性（可为 null）
     */
    fun trackEvent(eventName: String, properties: Map<String, Any>?)

    /**
     * 记录事件（无属性）
     * @param eventName 事件名称
     */
    fun trackEvent(eventName: String)

    /**
     * 开始页面浏览（用户进入页面）
     * @param pageName 页面名称
     */
    fun trackPageStart(pageName: String)

    /**
     * 结束页面浏览（用户离开页面）
     * @param pageName 页面名称
     */
    fun trackPageEnd(pageName: String)

    /**
     * 设置用户ID（用于用户关联与产品侧字段）
     * @param userId 用户标识
     */
    fun setUserId(userId: String)
}
