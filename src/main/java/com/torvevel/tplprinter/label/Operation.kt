/*
 * Holds one undoable edit: its kind, the element's index, snapshots before and after, and for
 * CLEAR the removed list.
 */
package com.torvevel.tplprinter.label

import ja.burhanrashid52.photoeditor.model.LabelElement

/**
 * 操作
 */
data class Operation(
    val type: Type,
    val index: Int? = null,
    val before: LabelElement? = null,
    val after: LabelElement? = null,
    val list: List<LabelElement>? = null,//用于clear
) {
    enum class Type {
        ADD,
        REMOVE,
        MODIFY,
        CLEAR
    }
}
