package com.torvevel.common.analytics

import android.content.Intent
import android.os.Parcelable
import com.torvevel.common.ext.getMmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.ext.mmKvRemove

/**
 * Holds the enum constant name, not its value, so StartupType.fromName can map it back. Only one
 * pending type is kept; a newer enqueue overwrites it.
 */
private const val KEY_PENDING_STARTUP_TYPE = "analytics_pending_startup_type"

fun AnalyticsManager.trackHomeGuideView() {
    trackEvent(PredefinedEvents.PV_HOME_GUIDE)
}

fun AnalyticsManager.trackAppStartup(startupType: StartupType) {
    trackEvent(
        eventName = PredefinedEvents.CLK_HOME_STARTUP,
        properties = mapOf(EventParams.STARTUP_TYPE to startupType.value)
    )
}

/**
 * 判定本次启动属于冷启动、暖启动还是「外部启动」。
 *
 *  - 一旦 Intent 带有 VIEW / SEND / PICK / SEND_MULTIPLE / GET_CONTENT / PROCESS_TEXT，
 *    或带 data URI / ClipData / STREAM extra / REFERRER extra / BROWSABLE category，
 *    就认为是外部（浏览器 / 第三方 App / URL scheme）拉起 → external。
 *  - 否则根据 isFirstForegroundInProcess 决定冷启动还是暖启动。
 *
 * @param isFirstForegroundInProcess 是否为本进程内第一次进入前台
 * @param intent 当前 Activity 拿到的 intent
 */
fun resolveStartupType(isFirstForegroundInProcess: Boolean, intent: Intent?): StartupType {
    // Order matters: the external check comes first, so a first foreground opened from a link
    // reports EXTERNAL rather than COLD.
    return when {
        isExternalStartupIntent(intent) -> StartupType.EXTERNAL
        isFirstForegroundInProcess -> StartupType.COLD
        else -> StartupType.WARM
    }
}

/** 判断是否为外部 URL / 第三方 App 触发的启动。 */
fun isExternalStartupIntent(intent: Intent?): Boolean {
    // A null intent is never external, so it falls through to the cold or warm check.
    if (intent == null) return false

    // 1. 常见外部 action：任何带 VIEW / SEND / PICK / GET_CONTENT / PROCESS_TEXT 的 intent
    when (intent.action) {
        Intent.ACTION_VIEW,
        Intent.ACTION_SEND,
        Intent.ACTION_SEND_MULTIPLE,
        Intent.ACTION_GET_CONTENT,
        Intent.ACTION_PICK,
        Intent.ACTION_PROCESS_TEXT -> return true
    }

    // 2. 带 data URI → URL 跳转 / scheme 跳转
    if (intent.data != null) return true

    // 3. ClipData / STREAM: 第三方 App 经常通过 clipdata 或 Intent#EXTRA_STREAM 传递内容
    if (intent.clipData != null) return true
    // hasExtra is true whenever the key is present, even if its value is null.
    if (intent.hasExtra(Intent.EXTRA_STREAM)) return true

    // 4. BROWSABLE category → 外部链接通常带 BROWSABLE
    val categories = intent.categories
    // getCategories returns null when no category was added, hence the null check.
    if (categories != null && categories.contains(Intent.CATEGORY_BROWSABLE)) return true

    // 5. EXTRA_REFERRER → 标记来源
    if (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_REFERRER) != null) return true

    return false
}

/** 首页「设备」卡片点击事件。 */
fun AnalyticsManager.trackDeviceAreaClick(connectionStatus: DeviceConnectionStatus) {
    trackEvent(
        eventName = PredefinedEvents.CLK_HOME_DEVICE_AREA,
        properties = mapOf(EventParams.DEVICE_CONNECTION_STATUS to connectionStatus.value)
    )
}

/** 首页主要功能按钮点击（新建标签 / 标签模版 / 照片排版 / 文档排版 / 使用说明 / FAQ / 个人中心）。 */
fun AnalyticsManager.trackHomeButton(button: HomeButton) {
    trackEvent(
        eventName = PredefinedEvents.CLK_HOME_BUTTON,
        properties = mapOf(EventParams.BUTTON_NAME to button.value)
    )
}

/** 首页场景入口点击。category1 / category2 均可选。 */
fun AnalyticsManager.trackSceneCardClick(
    category1: SceneCategory? = null,
    category2: SceneCategory? = null
) {
    // 只在非 null 时才放入属性
    val props = mutableMapOf<String, String>()
    // A null category leaves its keys out entirely; with both null the event is sent with an empty
    // map.
    category1?.let {
        props[EventParams.CATEGORY1_ID] = it.id
        props[EventParams.CATEGORY1_NAME] = it.name
    }
    category2?.let {
        props[EventParams.CATEGORY2_ID] = it.id
        props[EventParams.CATEGORY2_NAME] = it.name
    }
    trackEvent(
        eventName = PredefinedEvents.CLK_HOME_SCENE_CARD,
        properties = props
    )
}

/** 首页「我的记录」块：Tab 切换或卡片/箭头点击。 */
fun AnalyticsManager.trackRecordTabSelect(itemType: CardItemType, tab: RecordTab) {
    trackEvent(
        eventName = PredefinedEvents.CLK_HOME_RECORD,
        properties = mutableMapOf(
            EventParams.TAB_SELECTED to tab.value,
            EventParams.ITEM_TYPE to itemType.value
        )
    )
}

/** 升级弹窗曝光 / 点击。 */
fun AnalyticsManager.trackUpdateDialog(
    updateType: UpdateType,
    buttonClicked: UpdateButton? = null   // null 表示纯曝光
) {
    val props = mutableMapOf<String, String>(EventParams.UPDATE_TYPE to updateType.value)
    // No button means a pure exposure, so BUTTON_CLICKED is omitted rather than sent empty.
    buttonClicked?.let { props[EventParams.BUTTON_CLICKED] = it.value }
    trackEvent(eventName = PredefinedEvents.CLK_HOME_UPDATE, properties = props)
}

/**
 * 启动类型的延迟上报。
 *
 * 1. [AnalyticsManager.tryTrackOrEnqueueAppStartup]：
 *    已就绪就直接上报；未就绪就用 MMKV 暂存待发事件。
 * 2. [AnalyticsManager.flushPendingAppStartup]：取出暂存的事件并上报。
 */
fun AnalyticsManager.tryTrackOrEnqueueAppStartup(type: StartupType) {
    if (isReady()) {
        // 已就绪：直接上报，并清除之前可能残留的待发事件（避免 flush 时双发）
        mmKvRemove(KEY_PENDING_STARTUP_TYPE)
        trackAppStartup(type)
    } else {
        // 未就绪 → 暂存，等 flush 接管
        mmKvEncode(KEY_PENDING_STARTUP_TYPE, type.name)
    }
}

/**
 * 读取 MMKV 里 `tryTrackOrEnqueueAppStartup` 暂存的 startupType：
 *  - 有值 → 清除 MMKV，立即上报。
 *  - 无值 → 啥也不做。
 */
fun AnalyticsManager.flushPendingAppStartup() {
    // A missing key reads back as the default, which fromName rejects as blank, so nothing is
    // sent.
    val pendingName = getMmKv().getString(KEY_PENDING_STARTUP_TYPE, "") as String
    val pendingType = StartupType.fromName(pendingName) ?: return
    // Removed before tracking, so the queued type is sent at most once even if tracking throws.
    mmKvRemove(KEY_PENDING_STARTUP_TYPE)
    trackAppStartup(pendingType)
}
