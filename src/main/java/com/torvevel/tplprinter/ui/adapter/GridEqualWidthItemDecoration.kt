/*
 * Adds spacing around the cells of a two-column grid, taking all sizes in dp and converting them
 * to pixels on every offset request. Outer sides get the edge margin and inner sides half the
 * horizontal space each, so the two halves add up to the full gap.
 */
package com.torvevel.tplprinter.ui.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torvevel.common.util.LocaleManager

class GridEqualWidthItemDecoration(
    private val horizontalSpace: Int,
    private val leftRightMargin: Int,
    private val verticalSpace: Int = 0,
) : RecyclerView.ItemDecoration() {

    private fun dp2px(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (dp * scale + 0.5f).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast throws if the RecyclerView does not use a GridLayoutManager.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        val context = parent.context
        val spacePx = dp2px(context, horizontalSpace)
        val marginPx = dp2px(context, leftRightMargin)
        val verticalPx = dp2px(context, verticalSpace)

        // Left and right offsets are mirrored for right-to-left layouts
        if (LocaleManager.isDirectionRTL()) {
            // Only columns 0 and 1 get horizontal offsets; cells in any further column keep zero
            // left and right.
            when (column) {
                0 -> {
                    outRect.right = marginPx
                    outRect.left = spacePx / 2
                }

                1 -> {
                    outRect.right = spacePx / 2
                    outRect.left = marginPx
                }
            }
        } else {
            when (column) {
                0 -> {
                    outRect.left = marginPx
                    outRect.right = spacePx / 2
                }

                1 -> {
                    outRect.left = spacePx / 2
                    outRect.right = marginPx
                }
            }
        }

        // The first row has no top offset while every cell has a bottom offset, so rows below the
        // first are separated by twice verticalPx.
        outRect.top = if (position < spanCount) 0 else verticalPx
        outRect.bottom = verticalPx
    }
}
