package com.torvevel.common.mvvmhelper.util.decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between the items of a RecyclerView, built by the divider {} DSL. A linear list counts
 * as a grid of one column (vertical list) or one row (horizontal list).
 */
class DefaultDecoration : RecyclerView.ItemDecoration() {

    var orientation = DividerOrientation.HORIZONTAL

    /** Divider before the first row. */
    var startVisible = false

    /** Divider after the last row. */
    var endVisible = false

    /** Dividers on all outer edges of a grid. */
    var includeVisible = false

    /** Divider colour; transparent leaves only the gap. */
    var color: Int = Color.TRANSPARENT
        @JvmName("setColorValue") set

    private var size = 1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setColor(color: Int) {
        this.color = color
    }

    /**
     * Divider thickness, in pixels or, when dp is true, in dp.
     */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), Resources.getSystem().displayMetrics).toInt()
        } else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = parent.adapter?.itemCount ?: 0
        val cell = cellOf(parent, position, itemCount)
        val rows = orientation != DividerOrientation.VERTICAL
        val columns = orientation != DividerOrientation.HORIZONTAL
        if (columns) {
            // Spreads the column gaps so that every column keeps the same width.
            val n = cell.spanCount
            if (includeVisible) {
                outRect.left = size - cell.column * size / n
                outRect.right = (cell.column + 1) * size / n
            } else {
                outRect.left = cell.column * size / n
                outRect.right = size - (cell.column + 1) * size / n
            }
        }
        if (rows) {
            if (cell.firstRow && (startVisible || includeVisible)) outRect.top = size
            outRect.bottom = if (!cell.lastRow || endVisible || includeVisible) size else 0
        }
        if (cell.horizontalList) {
            // In a horizontal list rows and columns swap sides.
            outRect.set(outRect.top, outRect.left, outRect.bottom, outRect.right)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (Color.alpha(color) == 0) return
        paint.color = color
        val layoutManager = parent.layoutManager ?: return
        val outer = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            layoutManager.getDecoratedBoundsWithMargins(child, outer)
            val dx = child.translationX.toInt()
            val dy = child.translationY.toInt()
            outer.offset(dx, dy)
            val inner = Rect(child.left + dx, child.top + dy, child.right + dx, child.bottom + dy)
            // Fills the gaps that getItemOffsets left around the child.
            canvas.drawRect(outer.left.toFloat(), outer.top.toFloat(), outer.right.toFloat(), inner.top.toFloat(), paint)
            canvas.drawRect(outer.left.toFloat(), inner.bottom.toFloat(), outer.right.toFloat(), outer.bottom.toFloat(), paint)
            canvas.drawRect(outer.left.toFloat(), inner.top.toFloat(), inner.left.toFloat(), inner.bottom.toFloat(), paint)
            canvas.drawRect(inner.right.toFloat(), inner.top.toFloat(), outer.right.toFloat(), inner.bottom.toFloat(), paint)
        }
    }

    private class Cell(
        val spanCount: Int, val column: Int, val firstRow: Boolean, val lastRow: Boolean,
        val horizontalList: Boolean
    )

    private fun cellOf(parent: RecyclerView, position: Int, itemCount: Int): Cell {
        return when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val lookup = lm.spanSizeLookup
                val span = lm.spanCount
                val column = lookup.getSpanIndex(position, span)
                val group = lookup.getSpanGroupIndex(position, span)
                val lastGroup = if (itemCount > 0) lookup.getSpanGroupIndex(itemCount - 1, span) else 0
                Cell(span, column, group == 0, group == lastGroup, lm.orientation == RecyclerView.HORIZONTAL)
            }

            is LinearLayoutManager -> Cell(1, 0, position == 0, position == itemCount - 1, lm.orientation == RecyclerView.HORIZONTAL)
            else -> Cell(1, 0, position == 0, position == itemCount - 1, false)
        }
    }
}
