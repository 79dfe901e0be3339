/*
 * Holds one text label: its styling, a numbering pattern (prefix, suffix, start value, step,
 * serial length) and its position, size and rotation, which are passed to the LabelElement base.
 * Deep copies go through the data class copy.
 */
package ja.burhanrashid52.photoeditor.model

import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the primary constructor's properties.
 */
@Parcelize
data class TextElement(
    var text: String = "",
    var textSize: Float = 14f,
    var charSpace: Float = SPACE_MIN,
    var lineSpace: Float = SPACE_MIN,
    var align: LabelElement.Align = LabelElement.Align.CENTER,
    var isBold: Boolean = false,
    var isItalic: Boolean = false,
    var isUnderline: Boolean = false,
    var isStrikethrough: Boolean = false,
    var isInvert: Boolean = false,
    var typefaceName: String? = null,
    var typefaceUrl: String? = null,

    var prefix: String = "",
    var suffix: String = "",
    var startValue: Int = -1,
    var stepValue: Int = 0,
    var serialNumLength: Int = 0,

    override var uuid: String = UUID.randomUUID().toString(),
    override var left: Float = 0f,
    override var top: Float = 0f,
    override var width: Float = 0f,
    override var height: Float = 0f,
    override var degree: Float = 0f,
    override var minWidth: Float = 1f,
    override var minHeight: Float = 1f,
) : LabelElement(
    uuid, left, top, width, height, degree
) {

    companion object {
        /**
         * SPACE_MIN is the default for both charSpace and lineSpace; this class enforces no bound
         * between it and SPACE_MAX.
         */
        const val SPACE_MIN = 0f
        const val SPACE_MAX = 5f
    }

    override fun doDeepCopy(): LabelElement {
        // copy() keeps the same uuid, so the duplicate shares the original's identity.
        return copy()
    }
}
