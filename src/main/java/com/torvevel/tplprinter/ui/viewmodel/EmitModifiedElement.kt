/*
 * Emits an element on the modify event without changing it.
 */
package com.torvevel.tplprinter.ui.viewmodel

import ja.burhanrashid52.photoeditor.model.LabelElement

internal suspend fun LabelEditViewModel.emitModifiedElement(element: LabelElement) {
    mModifyEvent.emit(element)
}
