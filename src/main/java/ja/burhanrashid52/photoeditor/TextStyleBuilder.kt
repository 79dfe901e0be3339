/*
 * Holds text style settings as they are set and writes them all onto a TextView in applyStyle,
 * which can be called again for other views. Colour, size, alignment and typeface stay null until
 * set, and while null the view keeps its own value. Italic, effects, spacing and paint flags are
 * always written, so their defaults reset whatever the view had.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

/**
 * Collects the text style of a graphic (sizes in px) and applies it to a TextView in one go.
 */
class TextStyleBuilder {
    private var textColor: Int? = null
    private var textSize: Float? = null
    private var alignment: Int? = null
    private var italic = false
    private var bold = false
    private var strikeThru = false
    private var underline = false
    private var charSpace = 0f
    private var lineSpace = 0f
    private var typeface: Typeface? = null

    fun withTextColor(color: Int) {
        textColor = color
    }

    fun withTextSize(size: Float) {
        textSize = size
    }

    /**
     * 0 left, 1 centre, 2 right, as LabelViewData.TEXT_ALIGN_*.
     */
    fun withTextAlignment(alignment: Int) {
        this.alignment = alignment
    }

    fun withTextItalic(italic: Boolean) {
        this.italic = italic
    }

    /**
     * Flags as 0/1, as LabelViewData keeps them.
     */
    fun withTextEffect(bold: Int, strikeThru: Int, underline: Int) {
        // Any non-zero value turns the effect on, so 2 counts the same as 1.
        withTextEffect(bold != 0, strikeThru != 0, underline != 0)
    }

    fun withTextEffect(bold: Boolean, strikeThru: Boolean, underline: Boolean) {
        this.bold = bold
        this.strikeThru = strikeThru
        this.underline = underline
    }

    fun withTextCharSpace(charSpace: Float) {
        this.charSpace = charSpace
    }

    fun withTextLineSpace(lineSpace: Float) {
        this.lineSpace = lineSpace
    }

    fun withTextFont(typeface: Typeface?) {
        this.typeface = typeface
    }

    fun applyStyle(textView: TextView) {
        textColor?.let { textView.setTextColor(it) }
        textSize?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        alignment?.let {
            // Any alignment other than left or right, unknown values included, centres the text,
            // and vertical centring is always kept.
            textView.gravity = Gravity.CENTER_VERTICAL or when (it) {
                LabelViewData.TEXT_ALIGN_LEFT -> Gravity.LEFT
                LabelViewData.TEXT_ALIGN_RIGHT -> Gravity.RIGHT
                else -> Gravity.CENTER_HORIZONTAL
            }
        }
        val paint = textView.paint
        paint.textSkewX = if (italic) -0.25f else 0f
        // Letter spacing is in ems, so the pixel spacing is divided by the text size.
        val size = textView.textSize
        // The size is read back after the size step above, so a size set in this same call is
        // used: 6 px spacing at 30 px text gives 0.2. A size of zero gives no spacing instead of a
        // division by zero.
        textView.letterSpacing = if (size > 0f) charSpace / size else 0f
        textView.setLineSpacing(lineSpace, 1.0f)
        // Replaces every paint flag, so only anti-aliasing and the chosen effects remain set.
        paint.flags = (if (bold) Paint.FAKE_BOLD_TEXT_FLAG else 0) or
                (if (underline) Paint.UNDERLINE_TEXT_FLAG else 0) or
                (if (strikeThru) Paint.STRIKE_THRU_TEXT_FLAG else 0) or
                Paint.ANTI_ALIAS_FLAG
        typeface?.let { textView.typeface = it }
        textView.invalidate()
    }
}
