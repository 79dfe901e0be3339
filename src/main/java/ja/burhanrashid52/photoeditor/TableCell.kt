/*
 * Mutable, parcelable text and style settings for one table cell, plus shared constants for
 * alignment, text size and spacing.
 */
package ja.burhanrashid52.photoeditor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class TableCell(
    var text: String = "",
    var isAutoBreak: Boolean = true,
    var textSize: Float = TEXT_SIZE_DEFAULT,
    var wordSpace: Float = SPACE_DEFAULT,
    var lineSpace: Float = SPACE_DEFAULT,
    var align: Int = ALIGN_CENTER,
    var isBold: Boolean = false,
    var isItalic: Boolean = false,
    var isUnderline: Boolean = false,
    var isStrikethrough: Boolean = false
) : Parcelable {

    /**
     * The align field takes one of the ALIGN values and defaults to centre. The MIN and MAX limits
     * are not enforced by this class.
     */
    companion object {
        const val ALIGN_LEFT = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_RIGHT = 2
        const val TEXT_SIZE_DEFAULT: Float = 8f
        const val TEXT_SIZE_MIN: Int = 1
        const val TEXT_SIZE_MAX: Int = 200
        const val SPACE_MIN: Float = 0f
        const val SPACE_DEFAULT: Float = 0f
        const val SPACE_MAX: Float = 5f
    }
}
