/*
 * Builds a horizontal stepper made of a decrease button, a centred numeric field and an increase
 * button. Every value change, whether typed, stepped or set through setEditText, ends up in the
 * field's text. The field's watcher parses that text, reports it to the edit listener and enables
 * each button only while the value can still move that way. setRangeInput must run before
 * setEditText, which throws while min and max are both zero, and it installs the filter that
 * limits what the field accepts.
 */
package com.torvevel.tplprinter.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.torvevel.tplprinter.R
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class RegulationEditView : LinearLayoutCompat {

    /**
     * Bounds of the accepted range, both zero until setRangeInput; setEditText treats that pair as
     * not yet configured.
     */
    private var min: Int = 0
    private var max: Int = 0

    private lateinit var increase: BLTextView
    private lateinit var decrease: BLTextView
    private lateinit var editText: AppCompatEditText


    /**
     * Receives every parsed value from afterTextChanged, whether typed or written by the buttons
     * and setEditText.
     */
    private var editInputListener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun dp2px(context: Context, dpValue: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics).toInt()
    }

    /**
     * Background that shows the first drawable while the view is enabled and the second while
     * disabled, so toggling isEnabled in the watcher swaps the icon.
     */
    private fun getDrawable(context: Context, enable: Int, unEnable: Int): Drawable {
        return DrawableCreator.Builder()
            .setEnabledDrawable(ContextCompat.getDrawable(context, enable))
            .setUnEnabledDrawable(ContextCompat.getDrawable(context, unEnable))
            .build()
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun initView(context: Context) {
        orientation = HORIZONTAL
        decrease = BLTextView(context).apply {
            width = dp2px(context, 24f)
            height = dp2px(context, 24f)
            setBackground(getDrawable(context, R.drawable.icon_reduce_enabled, R.drawable.icon_reduce_un_enabled))
            gravity = Gravity.CENTER
        }
        // Children are added left to right in the horizontal row, so the decrease button comes
        // first.
        decrease.setOnClickListener(this::handleDecreaseClick)
        addView(decrease)

        editText = AppCompatEditText(context)
        editText.apply {
            width = dp2px(context, 40f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            textAlignment = TEXT_ALIGNMENT_CENTER
            background = null
            inputType = InputType.TYPE_CLASS_NUMBER
            setTextColor(context.getColor(android.R.color.black))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(context).toFloat())
            gravity = Gravity.CENTER
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                @SuppressLint("ClickableViewAccessibility")
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                @SuppressLint("ClickableViewAccessibility")
                override fun afterTextChanged(s: Editable?) {
                    val value: String = s.toString()
                    // An empty field or a lone minus sign has no value yet, so neither button is
                    // enabled and the listener is not called.
                    if (!(value.isEmpty() || value == "-")) {
                        // With the range filter installed, any other text here is an integer
                        // within [min, max], or the first digits of one when min has more digits.
                        val v = value.toInt()
                        editInputListener?.invoke(v)
                        // With range [1, 10] and text "10", decrease stays enabled and increase is
                        // disabled.
                        decrease.isEnabled = v > min
                        increase.isEnabled = v < max
                    } else {
                        decrease.isEnabled = false
                        increase.isEnabled = false
                    }
                }
            })
        }
        addView(editText)
        // The field's layout params are only assigned by addView, so the margins are set after it.
        val params = editText.layoutParams as MarginLayoutParams
        params.setMargins(dp2px(context, 5f), 0, dp2px(context, 5f), 0)
        editText.layoutParams = params

        increase = BLTextView(context).apply {
            width = dp2px(context, 24f)
            height = dp2px(context, 24f)
            setBackground(
                getDrawable(context, R.drawable.icon_increase_enabled, R.drawable.icon_increase_un_enabled)
            )
            gravity = Gravity.CENTER
        }
        addView(increase)
        increase.setOnClickListener(this::handleIncreaseClick)
    }

    private fun sp2px(
        context: Context,
        spVal: Float = 12f
    ): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.resources.displayMetrics).toInt()
    }

    fun getEditText(): String {
        return editText.text.toString().trim()
    }

    @SuppressLint("SetTextI18n")
    fun setEditText(value: Int?) {
        if (min == 0 && max == 0) {
            throw IllegalStateException("please set input range first.")
        }
        // Text written by setText passes through the range filter like typed input, and null is
        // written as "0".
        if (value != null) {
            editText.setText(value.toString())
        } else {
            editText.setText("0")
        }
        // Moves the cursor to the end of the written number.
        editText.setSelection(editText.text.toString().trim().length)
    }

    fun setRangeInput(min: Int, max: Int) {
        this.min = min
        this.max = max

        if (min < 0) {
            // The signed flag lets the keyboard offer a minus sign only when the range reaches
            // below zero.
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        } else {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Replaces any filters already on the field with a single range filter for the new bounds.
        editText.setFilters(arrayOf<InputFilter>(RangeInputFilter(min, max)))
    }

    // Rejects edits that would leave a number outside [mMin, mMax], other than the first digits
    // of one
    class RangeInputFilter(private val mMin: Int, private val mMax: Int) : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Returning null keeps the edit as typed, and returning "" drops the inserted text,
            // leaving the field unchanged.
            return try {
                // Rebuilds the text as it would be after the edit: the part before dstart, the
                // inserted source, then the part after dend. Typing "5" at index 1 of "12" gives
                // "152".
                val target =
                    dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(
                        dend,
                        dest.length
                    )
                // Clearing the field is always allowed.
                if (target.isEmpty()) return null
                // A lone minus is allowed as the start of a negative number when the range permits
                // one.
                if (mMin < 0 && (target == "-")) return null
                // Non-numeric or Int-overflowing text throws and is rejected with "". Text with
                // fewer digits than the minimum is let through as the start of a larger number,
                // e.g. "2" towards 25 in [10, 99].
                val value = target.toInt()
                "".takeUnless { value <= mMax && (value >= mMin || target.length < mMin.toString().length) }
            } catch (exception: NumberFormatException) {
                ""
            }
        }
    }

    fun setEditInputListener(editInputListener: (Int) -> Unit) {
        this.editInputListener = editInputListener
    }

    @SuppressLint("SetTextI18n")
    private fun handleIncreaseClick(view: View) {
        val value = editText.text.toString().trim()
        if (!TextUtils.isEmpty(value)) {
            val current = value.toInt()
            // At max the click leaves the text unchanged.
            if (current < max) {
                editText.setText((current + 1).toString())
            }
        } else {
            // An empty field steps to 1 on increase and to -1 on decrease, both still subject to
            // the range filter.
            editText.setText("1")
        }
        editText.setSelection(editText.text.toString().trim().length)
    }

    @SuppressLint("SetTextI18n")
    private fun handleDecreaseClick(view: View) {
        val value = editText.text.toString().trim()
        if (!TextUtils.isEmpty(value)) {
            val current = value.toInt()
            // At min the click leaves the text unchanged.
            if (current > min) {
                editText.setText((current - 1).toString())
            }
        } else {
            editText.setText("-1")
        }
        editText.setSelection(editText.text.toString().trim().length)
    }
}
