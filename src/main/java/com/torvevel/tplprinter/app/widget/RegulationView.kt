/*
 * Builds a horizontal numeric stepper from a minus button, a signed-number edit box and a plus
 * button, laid out in that order. initView reads minValue and maxValue from the RegulationView
 * styleable, defaulting to -203 and 203. It attaches RangeInputFilter with that range to the edit
 * box and hands the same bounds to the two click handlers. Any change that leaves a complete
 * number in the box is reported to the listener given to setOffsetListener, whether it came from
 * typing, the buttons or setText.
 */
package com.torvevel.tplprinter.app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import com.torvevel.tplprinter.R
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class RegulationView : LinearLayoutCompat {

    /**
     * Assigned in initView, which every constructor calls, so it is set before any other method
     * can run.
     */
    private lateinit var editText: AppCompatEditText

    // 值变化回调
    private var offsetListener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Converts dp to px.
     *
     * @param context
     * @param dpValue
     * @return
     */
    private fun dp2px(context: Context, dpValue: Float): Int {
        // toInt truncates, e.g. 5dp at density 2.625 is 13.125, which becomes 13px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics).toInt()
    }

    private fun getDrawable(context: Context): Drawable {
        // Each call builds a new drawable, so the minus and plus buttons do not share one
        // instance.
        return DrawableCreator.Builder().setCornersRadius(dp2px(context, 2f).toFloat())
                .setSolidColor(context.getColor(R.color.color_accent_new)).build()
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL

        // Minus button
        val minusView = BLTextView(context)
        minusView.width = dp2px(context, 24f)
        minusView.height = dp2px(context, 24f)
        minusView.background = getDrawable(context)
        minusView.text = "-"
        minusView.setTextColor(context.getColor(android.R.color.white))
        minusView.gravity = Gravity.CENTER

        // Plus button
        val plusView = BLTextView(context)
        plusView.width = dp2px(context, 24f)
        plusView.height = dp2px(context, 24f)
        plusView.background = getDrawable(context)
        plusView.text = "+"
        plusView.setTextColor(context.getColor(android.R.color.white))
        plusView.gravity = Gravity.CENTER

        addView(minusView)

        // With the one-argument constructor attrs is null, so both bounds fall back to the
        // defaults below.
        val array = context.obtainStyledAttributes(attrs, R.styleable.RegulationView)
        val min = array.getInt(R.styleable.RegulationView_minValue, -203)
        val max = array.getInt(R.styleable.RegulationView_maxValue, 203)
        // Both values are read before recycle, because the array must not be used after it is
        // returned.
        array.recycle()

        editText = AppCompatEditText(context)
        editText.width = dp2px(context, 40f)
        editText.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the array replaces any filters the edit box already had.
        editText.filters = arrayOf<InputFilter>(RangeInputFilter(min, max))
        // Remove the underline
        editText.background = null
        // The signed flag lets the number keyboard offer a minus key for negative values.
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        editText.setTextColor(context.getColor(android.R.color.black))
        // The size is converted to pixels here and applied in px, so the 12sp still follows the
        // user's font scale.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(context, 12f).toFloat())
        editText.gravity = Gravity.CENTER

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                // A lone "-" is an unfinished negative number
                if (value.isNotEmpty() && value != "-") {
                    // The range filter lets through only empty text, a lone minus or an integer in
                    // range, so once those two cases are excluded the text parses.
                    offsetListener?.invoke(value.toInt())
                }
            }
        })

        addView(editText)

        // The params exist only after addView, which supplies margin-capable LinearLayoutCompat
        // params, so this must follow the addView call above.
        var layoutParams = editText.layoutParams as MarginLayoutParams
        layoutParams.setMargins(dp2px(context, 5f), 0, dp2px(context, 5f), 0)
        // Assigning the params back makes the new margins take effect on the next layout.
        editText.layoutParams = layoutParams

        addView(plusView)

        // The bounds from the attributes are captured here, so the buttons clamp to the same range
        // as the filter.
        minusView.setOnClickListener { onMinusClick(min, it) }
        plusView.setOnClickListener { onPlusClick(max, it) }
    }

    /**
     * Converts sp to px.
     *
     * @param context
     * @param spVal
     * @return
     */
    private fun sp2px(context: Context, spVal: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.resources.displayMetrics).toInt()
    }

    /**
     * Decrements the value while it stays above the minimum.
     */
    private fun onMinusClick(min: Int, view: View) {
        val valueStr = editText.text.toString().trim()
        if (valueStr.isEmpty()) {
            // An empty box starts at -1 instead of stepping down from an implied 0.
            editText.setText("-1")
        } else {
            // Text that does not parse, such as a lone minus, counts as 0, so pressing minus turns
            // it into -1.
            var valueInt = valueStr.toIntOrNull() ?: 0
            // At the minimum the text is left alone, e.g. at -203 a press changes nothing.
            if (valueInt > min) {
                valueInt--
                editText.setText(valueInt.toString())
            }
        }
        // Moves the cursor to the end so that typing continues after the number.
        editText.setSelection(editText.text.toString().trim().length)
    }

    /**
     * Increments the value while it stays below the maximum.
     */
    private fun onPlusClick(max: Int, view: View) {
        val valueStr = editText.text.toString().trim()
        if (valueStr.isEmpty()) {
            editText.setText("1")
        } else {
            var valueInt = valueStr.toIntOrNull() ?: 0
            // At the maximum the text is left alone, e.g. at 203 a press changes nothing.
            if (valueInt < max) {
                valueInt++
                editText.setText(valueInt.toString())
            }
        }
        editText.setSelection(editText.text.toString().trim().length)
    }

    fun setOffsetListener(listener: (Int) -> Unit) {
        offsetListener = listener
    }

    fun setText(value: Int?) {
        if (value != null) {
            editText.setText(value.toString())
        } else {
            // A null value shows 0, which the listener then receives like any other value.
            editText.setText("0")
        }
        editText.setSelection(editText.text.toString().trim().length)
    }

    public class RangeInputFilter(private val mMin: Int, private val mMax: Int) : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            try {
                // Builds the text as it would look after the edit, e.g. "12" with "3" typed at the
                // end gives "123", which a maximum of 100 rejects.
                val s = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
                if (s.length == 0) {
                    return null
                } else if (mMin < 0 && s == "-") {
                    return null
                } else if (s.toInt() in mMin..mMax) {
                    return null
                }
            } catch (nfe: NumberFormatException) {
            }
            // Returning "" drops the inserted text. A deletion still goes through because its
            // source is already empty: with a range of 10..50, deleting the 5 from "15" leaves
            // "1".
            return ""
        }
    }
}
