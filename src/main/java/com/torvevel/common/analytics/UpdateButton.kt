/*
 * Lists two update buttons, each paired with a lowercase string in value.
 */
package com.torvevel.common.analytics

enum class UpdateButton(val value: String) {
    UPDATE_NOW("update_now"),
    LATER("later")
}
