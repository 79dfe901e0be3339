/*
 * Keeps the caller's requested text alignment apart from the value actually given to TextView, so
 * that TEXT_ALIGNMENT_GRAVITY is replaced by a concrete start, center or end alignment derived
 * from the horizontal gravity. setTextAlignment records the request and setGravity reacts only to
 * real gravity changes. Both route through refreshSuperTextAlignment, which writes the resolved
 * value to the superclass. Text direction is forced to left-to-right during construction.
 */
package com.torvevel.common.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.noober.background.view.BLTextView

/**
 * gravity 受效文字对齐
 *
 */
open class GravityAlignBLTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : BLTextView(context, attrs, defStyleAttr) {
    /**
     * -1 marks that no request is stored yet, and refreshSuperTextAlignment does nothing until
     * init copies in the superclass's alignment.
     */
    private var mTextAlign = -1

    init {
        mTextAlign = super.getTextAlignment()
        refreshSuperTextAlignment()
        setTextDirection(TEXT_DIRECTION_LTR)
    }

    private fun refreshSuperTextAlignment() {
        if (mTextAlign == -1) return

        var textAlignment = this.mTextAlign
        if (textAlignment == TEXT_ALIGNMENT_GRAVITY) {
            // Masking keeps the relative-direction bit, so START (0x00800003) differs from LEFT
            // (0x03); LEFT, RIGHT or FILL fall to else and stay gravity-aligned, while CENTER
            // (0x11) masks to CENTER_HORIZONTAL and yields TEXT_ALIGNMENT_CENTER.
            when (gravity and (Gravity.HORIZONTAL_GRAVITY_MASK or Gravity.RELATIVE_LAYOUT_DIRECTION)) {
                0 -> textAlignment = TEXT_ALIGNMENT_VIEW_START
                Gravity.START -> textAlignment = TEXT_ALIGNMENT_VIEW_START
                Gravity.CENTER_HORIZONTAL -> textAlignment = TEXT_ALIGNMENT_CENTER
                Gravity.END -> textAlignment = TEXT_ALIGNMENT_VIEW_END
                else -> textAlignment = TEXT_ALIGNMENT_GRAVITY
            }
        }
        super.setTextAlignment(textAlignment)
    }

    override fun setGravity(gravity: Int) {
        // Compared before calling super, because afterwards this.gravity already holds the new
        // value.
        val change = gravity != this.gravity
        super.setGravity(gravity)
        if (change) refreshSuperTextAlignment()
    }

    override fun setTextAlignment(textAlignment: Int) {
        // Repeating the stored request skips the refresh.
        if (textAlignment != this.mTextAlign) {
            this.mTextAlign = textAlignment
            refreshSuperTextAlignment()
        }
    }

    override fun setTextDirection(textDirection: Int) {
        super.setTextDirection(textDirection)
    }
}
