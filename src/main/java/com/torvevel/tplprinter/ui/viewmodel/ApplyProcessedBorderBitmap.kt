/*
 * Replaces a border element's bitmap with the result of processBitmapByLanguage and emits the
 * element as modified.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.graphics.Bitmap

import ja.burhanrashid52.photoeditor.model.BorderElement
import ja.burhanrashid52.photoeditor.model.LabelElement

internal suspend fun LabelEditViewModel.applyProcessedBorderBitmap(element: LabelElement, bitmap: Bitmap) {
    // The element must be a BorderElement, or this cast throws ClassCastException.
    val borderElement = element as BorderElement
    borderElement.bitmap = processBitmapByLanguage(bitmap)
    mModifyEvent.emit(element)
}
