/*
 * Property keys for the maps that the home analytics extensions pass to trackEvent.
 */
package com.torvevel.common.analytics

/**
 * 首页 / 多处复用的事件参数名。
 *
 * 命名统一用 snake_case，和 [PredefinedEvents] 一起维护，
 * 保证业务模块调用既类型安全又易于检索。
 */
object EventParams {
    // 启动
    const val STARTUP_TYPE = "startup_type"

    // 首页 / 主业务
    const val DEVICE_CONNECTION_STATUS = "device_connection_status"
    const val BUTTON_NAME = "button_name"
    /**
     * The category1 and category2 key pairs are each set only when that SceneCategory argument is
     * non-null, so either pair may be absent.
     */
    const val CATEGORY1_ID = "category1_id"
    const val CATEGORY1_NAME = "category1_name"
    const val CATEGORY2_ID = "category2_id"
    const val CATEGORY2_NAME = "category2_name"
    const val TAB_SELECTED = "tab_selected"
    const val ITEM_TYPE = "item_type"

    // 升级弹窗
    const val UPDATE_TYPE = "update_type"
    /**
     * Added only when a button was clicked; a bare dialog exposure carries only update_type.
     */
    const val BUTTON_CLICKED = "button_clicked"
}
