/*
 * A text view that shows a label template's text or time element at its physical size, turning
 * point and millimetre values into pixels with a caller-supplied mmToPx factor. Callers push an
 * element in through applyTextElement or applyTimeElement. A height spec stored with
 * setHeightMeasureSpec, while non-null, replaces the parent's height spec in each measure pass.
 * Empty text given to setText is swapped for a string resource.
 */
package ja.burhanrashid52.photoeditor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.BidiFormatter
import com.torvevel.common.util.DateUtils
import com.torvevel.typeface.TypefaceLoader
import ja.burhanrashid52.photoeditor.R
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import ja.burhanrashid52.photoeditor.utils.SerialUtils
import java.util.Date

class TplLabelTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Null means onMeasure uses the height spec from the parent.
     */
    private var mHeightMeasureSpec: Int? = null

    init {
        includeFontPadding = false

        gravity = Gravity.CENTER

        setTextColor(Color.BLACK)

        typeface = TypefaceLoader.getDefault()
    }

    @SuppressLint("SetTextI18n")
    fun applyTextElement(element: TextElement, mmToPx: Float) {
        // A negative startValue means no serial number; otherwise the padded number sits between
        // text and suffix.
        val content = if (element.startValue >= 0) {
            val bidiFormatter = BidiFormatter.getInstance()
            val startNum = SerialUtils.padSerial(element.startValue, element.serialNumLength)
            // In a right-to-left context the number is wrapped so its digits keep their order
            // beside the surrounding text.
            if (bidiFormatter.isRtlContext) {
                element.prefix + element.text + bidiFormatter.unicodeWrap(startNum) + element.suffix
            } else {
                element.prefix + element.text + startNum + element.suffix
            }
        } else {
            element.text
        }
        text = content

        // Text size is given in points: convert to millimetres, then to pixels.
        val textSize = element.textSize * 25.4f / 72 * mmToPx
        // For example, 12 pt with mmToPx 10 gives 12 × 25.4 / 72 ≈ 4.23 mm, about 42.3 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        // letterSpacing is in ems, so the pixel spacing is divided by the text size: 0.5 mm at
        // mmToPx 10 over 42.3 px gives about 0.118 em.
        letterSpacing = element.charSpace * mmToPx / textSize

        // The millimetre line spacing is added as extra pixels, and the multiplier 1 leaves the
        // normal line height unchanged.
        setLineSpacing(element.lineSpace * mmToPx, 1.0f)

        gravity = Gravity.CENTER_VERTICAL or when (element.align) {
            LabelElement.Align.LEFT -> Gravity.LEFT
            LabelElement.Align.RIGHT -> Gravity.RIGHT
            else -> Gravity.CENTER_HORIZONTAL
        }

        // A negative skew slants glyphs to the right, giving a synthetic italic.
        paint.textSkewX = if (element.isItalic) {
            -0.25f
        } else {
            0f
        }

        // setFlags replaces every paint flag, so earlier styling is cleared on each call and
        // anti-aliasing has to be added again here.
        paint.setFlags((if (element.isBold) Paint.FAKE_BOLD_TEXT_FLAG else 0) or
                (if (element.isUnderline) Paint.UNDERLINE_TEXT_FLAG else 0) or
                (if (element.isStrikethrough) Paint.STRIKE_THRU_TEXT_FLAG else 0) or
                Paint.ANTI_ALIAS_FLAG)

        typeface = TypefaceLoader.load(element.typefaceName)
    }

    @SuppressLint("SetTextI18n")
    fun applyTimeElement(element: TimeElement, mmToPx: Float) {
        // Only the content and size change; spacing, alignment and paint styling keep their
        // previous values.
        text = DateUtils.getFormatTime(element.format, Date(element.timestamp))
        val textSize = element.textSize * 25.4f / 72 * mmToPx
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A stored spec fixes the height whatever the parent asked for.
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec ?: heightMeasureSpec)
    }

    fun setHeightMeasureSpec(heightMeasureSpec: Int?) {
        mHeightMeasureSpec = heightMeasureSpec
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        val t = if (text.isEmpty()) {
            context.getString(R.string.text_label_double_choose)
        } else {
            text.toString()
        }

        super.setText(t, type)
    }
}
