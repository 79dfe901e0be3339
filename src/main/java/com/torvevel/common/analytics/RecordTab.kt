/*
 * Value strings are sent as tab_selected on record-block events.
 */
package com.torvevel.common.analytics

/** 首页「我的记录」Tab。 */
enum class RecordTab(val value: String) {
    MY_TEMPLATE("my_template"),       // 我的模版
    PRINT_HISTORY("print_history")    // 打印历史
}
