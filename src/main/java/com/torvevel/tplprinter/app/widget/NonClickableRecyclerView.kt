/*
 * A RecyclerView that never intercepts or handles touches itself, so it cannot be dragged, while
 * its children still receive touch events; calls to smoothScrollToPosition and scrollBy do
 * nothing.
 */
package com.torvevel.tplprinter.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ClickableViewAccessibility")
class NonClickableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    override fun smoothScrollToPosition(position: Int) {}

    override fun scrollBy(x: Int, y: Int) {}

}
