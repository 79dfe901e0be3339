/*
 * Event names that the home analytics extensions pass to trackEvent.
 */
package com.torvevel.common.analytics

/**
 * 首页相关事件名称。
 */
object PredefinedEvents {
    // 页面曝光
    const val PV_HOME_GUIDE = "pv_home_guide"

    // 点击事件
    const val CLK_HOME_STARTUP = "clk_home_startup"
    const val CLK_HOME_DEVICE_AREA = "clk_home_device_area"
    const val CLK_HOME_BUTTON = "clk_home_button"
    const val CLK_HOME_SCENE_CARD = "clk_home_scene_card"
    /**
     * Every send carries both tab_selected and item_type.
     */
    const val CLK_HOME_RECORD = "clk_home_record"
    /**
     * Shared by dialog exposure and button clicks; only clicks add button_clicked.
     */
    const val CLK_HOME_UPDATE = "clk_home_Update"
}
