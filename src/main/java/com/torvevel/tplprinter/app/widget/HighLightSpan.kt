/*
 * Colours the covered text like ForegroundColorSpan and, each time it is drawn, also applies the
 * given typeface and letter spacing to the paint.
 */
package com.torvevel.tplprinter.app.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ForegroundColorSpan

class HighLightSpan(
    private val typeface: Typeface,
    private val spacing: Float,
    color: Int
) : ForegroundColorSpan(color) {
    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.typeface = typeface
        textPaint.letterSpacing = spacing
    }
}
