/*
 * Its value strings are sent as item_type on record-block clicks.
 */
package com.torvevel.common.analytics

/** 「我的记录」块里点击的是卡片本身还是右箭头。 */
enum class CardItemType(val value: String) {
    CARD("card"),
    ARROW("arrow")
}
