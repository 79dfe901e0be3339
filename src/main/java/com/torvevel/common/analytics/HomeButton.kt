/*
 * Value strings are sent as button_name on home button clicks and equal the BUTTON_ constants in
 * EventParamValues.
 */
package com.torvevel.common.analytics

/** 首页主要功能按钮（含下方文字入口）。 */
enum class HomeButton(val value: String) {
    NEW_LABEL("new_label"),               // 新建标签
    LABEL_TEMPLATE("label_template"),     // 标签模版
    PHOTO_PRINT("photo_print"),           // 照片排版
    DOCUMENT_PRINT("document_print"),     // 文档排版
    MANUAL("manual"),                     // 使用说明
    FAQ("faq"),                           // FAQ
    PROFILE("profile")                    // 个人中心
}
