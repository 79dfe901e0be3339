/*
 * A function object taking an id, element type and element, whose invoke has an empty body.
 */
package com.torvevel.tplprinter.label.repository

import ja.burhanrashid52.photoeditor.model.LabelElement

/**
 * Callback that ignores its arguments.
 */
object SaveElementCallback : (Int, Int, LabelElement) -> Unit {
    override operator fun invoke(
        labeId: Int,
        elementType: Int,
        element: LabelElement
    ) {
    }
}
