/*
 * Replaces a material element's bitmap with the result of processBitmapByLanguage and emits the
 * element as modified.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.graphics.Bitmap

import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.MaterialElement

internal suspend fun LabelEditViewModel.applyProcessedMaterialBitmap(element: LabelElement, bitmap: Bitmap) {
    // The element must be a MaterialElement, or this cast throws ClassCastException.
    val materialElement = element as MaterialElement
    materialElement.bitmap = processBitmapByLanguage(bitmap)
    mModifyEvent.emit(element)
}
