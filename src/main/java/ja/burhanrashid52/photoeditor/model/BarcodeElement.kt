/*
 * Parcelable barcode label holding the format, content and text placement, with its geometry
 * passed up to LabelElement. doDeepCopy returns a data-class copy. Every field is a string, float
 * or enum, so the copy shares no mutable state.
 */
package ja.burhanrashid52.photoeditor.model

import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeElement(
    var format: String = "CODE_128",
    var content: String = "123",
    var textPosition: Position = Position.BLOW,
    var textAlign: LabelElement.Align = LabelElement.Align.CENTER,
    override var uuid: String = UUID.randomUUID().toString(),
    override var left: Float = 0f,
    override var top: Float = 0f,
    override var width: Float = 0f,
    override var height: Float = 0f,
    override var degree: Float = 0f,
    override var minWidth: Float = 1f,
    override var minHeight: Float = 1f,
) : LabelElement(
    uuid = uuid,
    left = left,
    top = top,
    width = width,
    height = height,
    degree = degree
) {
    enum class Position {
        /**
         * Where the text sits relative to the barcode. NONE presumably hides the text.
         */
        NONE, ABOVE, BLOW
    }

    override fun doDeepCopy(): LabelElement {
        return copy()
    }
}
