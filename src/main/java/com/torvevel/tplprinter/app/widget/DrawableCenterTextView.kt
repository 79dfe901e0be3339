/*
 * Draws a text view whose left compound drawable, drawable padding and text are centred together
 * as one block: before normal drawing, the canvas is shifted right by half the width that block
 * leaves unused. With no left drawable it draws unchanged.
 */
package com.torvevel.tplprinter.app.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.torvevel.common.mvvmhelper.ext.logI
import com.noober.background.view.BLTextView

class DrawableCenterTextView : BLTextView {
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    override fun onDraw(canvas: Canvas) {
        "onDraw >>>>>>>>>>>>>>>>>>>>>>>".logI()
        val drawable = compoundDrawables[0] // left drawable
        if (drawable != null) {
            val textWidth = paint.measureText(text.toString())
            val drawableWidth = drawable.intrinsicWidth
            val drawablePadding = compoundDrawablePadding
            val bodyWidth = textWidth.toFloat() + drawableWidth.toFloat() + drawablePadding.toFloat()
            // Width 200, text 60, icon 24 and padding 16 give a 100px block and a 50px shift.
            canvas.translate((width - bodyWidth) / 2, 0f)
        }
        super.onDraw(canvas)
    }

}
