/*
 * Repeats the value strings of the analytics enums as plain constants; the tracking extensions
 * send enum values, not these, so changing an enum value string needs the matching constant here
 * changed too.
 */
package com.torvevel.common.analytics

/** 常用枚举 value 收敛，避免散落的"硬编码字符串"。 */
object EventParamValues {
    const val ITEM_CARD = "card"
    const val ITEM_ARROW = "arrow"

    /**
     * Match StartupType values; a pending startup saved in MMKV is stored by enum name, not by
     * these strings.
     */
    const val STARTUP_COLD = "cold"
    const val STARTUP_WARM = "warm"
    const val STARTUP_EXTERNAL = "external"

    const val DEVICE_DISCONNECTED = "disconnected"
    const val DEVICE_CONNECTED = "connected"
    const val DEVICE_NEVER = "never"

    const val TAB_MY_TEMPLATE = "my_template"
    const val TAB_PRINT_HISTORY = "print_history"

    const val BUTTON_FAQ = "faq"

    const val BUTTON_NEW_LABEL = "new_label"
    const val BUTTON_LABEL_TEMPLATE = "label_template"
    const val BUTTON_PHOTO_PRINT = "photo_print"
    const val BUTTON_DOCUMENT_PRINT = "document_print"
    const val BUTTON_MANUAL = "manual"
    const val BUTTON_PROFILE = "profile"

    const val BUTTON_UPDATE_NOW = "update_now"
    const val BUTTON_LATER = "later"

    const val UPDATE_FORCE = "force"
    const val UPDATE_OPTIONAL = "optional"
}
