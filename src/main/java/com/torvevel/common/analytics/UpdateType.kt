/*
 * Lists the forced and optional update kinds, each with its string value.
 */
package com.torvevel.common.analytics

enum class UpdateType(val value: String) {
    FORCE("force"),
    OPTIONAL("optional")
}
