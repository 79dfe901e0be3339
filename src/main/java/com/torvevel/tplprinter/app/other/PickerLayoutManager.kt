/*
 * Lays out a RecyclerView as a wheel-style picker that settles the item nearest the middle as the
 * chosen one. When maxItem is non-zero, onMeasure sizes the view to maxItem items and pads both
 * ends so the first and last items can reach the middle. A LinearSnapHelper attached in
 * onAttachedToWindow snaps scrolling to the child nearest the middle. After each layout and before
 * each scroll step, the children are checked against a center band one item wide, and their view
 * holders are told whether they are in focus. When scrolling goes idle, the listener receives the
 * snapped position.
 */
package com.torvevel.tplprinter.app.other

import android.content.Context

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 选择器布局管理
 */
class PickerLayoutManager private constructor(context: Context, orientation: Int, reverseLayout: Boolean, private val maxItem: Int, private val scale: Float, private val alpha: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * Receives the picked position when scrolling goes idle; null means no callback is made.
     */
    private var listener: OnPickerListener? = null
    private val linearSnapHelper = LinearSnapHelper()
    /**
     * Size of one item along the scroll axis (the item width when horizontal), set only by
     * onMeasure; while it is 0 the focus band has no width, so no child is focused.
     */
    private var itemHeight = 0
    /**
     * Set while attached and cleared on detach; onMeasure dereferences it, so measuring relies on
     * onAttachedToWindow having run first.
     */
    private var recyclerView: RecyclerView? = null
    private fun updateChildren() {
        if (orientation == VERTICAL) {
            updateVerticalChildren()
        } else if (orientation == HORIZONTAL) {
            updateHorizontalChildren()
        }
    }

    private fun updateHorizontalChildren() {
        val parentCenterX = width / 2f
        val deltaX = itemHeight / 2f
        val focusStartX = parentCenterX - deltaX
        val focusEndX = parentCenterX + deltaX
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenterX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val ch = recyclerView?.getChildViewHolder(child)
            // Strict comparisons mean a child whose center lies exactly on a band edge is not
            // focused.
            if (ch is ICenterFocusViewHolder) ch.onFocusChanged(childCenterX > focusStartX && childCenterX < focusEndX)
        }
    }

    private fun updateVerticalChildren() {
        // 计算出parent的中心区域
        val parentCenterY = height / 2f
        val deltaY = itemHeight / 2f
        // For example, a height of 500 and an itemHeight of 100 give the band 200..300, so a child
        // centered at 250 gains focus and one centered at 350 loses it.
        val focusStartY = parentCenterY - deltaY
        val focusEndY = parentCenterY + deltaY
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenterY = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            val ch = recyclerView?.getChildViewHolder(child)
            if (ch is ICenterFocusViewHolder) ch.onFocusChanged(childCenterY > focusStartY && childCenterY < focusEndY)
        }
    }

    val pickedPosition: Int
        get() {
            // The snap view is the child the snap helper finds nearest the middle; with no
            // children the result falls back to position 0.
            val targetView = linearSnapHelper.findSnapView(this) ?: return 0
            return getPosition(targetView)
        }

    override fun isAutoMeasureEnabled(): Boolean {
        // Automatic measuring is used only when maxItem is 0; otherwise the onMeasure below fixes
        // the size.
        return maxItem == 0
    }

    override fun onAttachedToWindow(recyclerView: RecyclerView) {
        super.onAttachedToWindow(recyclerView)
        this.recyclerView = recyclerView
        // Without this, items scrolled into the padding at either end would be clipped instead of
        // drawn.
        recyclerView.clipToPadding = false
        linearSnapHelper.attachToRecyclerView(this.recyclerView)
    }

    override fun onDetachedFromWindow(recyclerView: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(recyclerView, recycler)
        this.recyclerView = null
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Focus is not updated during pre-layout, whose child positions are temporary.
        if (itemCount >= 0 && !state.isPreLayout) {
            updateChildren()
        }
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        var width = chooseSize(widthSpec, paddingLeft + paddingRight, ViewCompat.getMinimumWidth(recyclerView!!))
        var height = chooseSize(heightSpec, paddingTop + paddingBottom, ViewCompat.getMinimumHeight(recyclerView!!))
        if (state.itemCount != 0 && maxItem != 0) {
            // Only position 0 is measured, so every item is taken to share its size.
            val child = recycler.getViewForPosition(0)
            measureChildWithMargins(child, widthSpec, heightSpec)
            if (orientation == HORIZONTAL) {
                val itemWidth = child.measuredWidth
                // Kept for the horizontal focus band.
                itemHeight = itemWidth
                width = itemWidth * maxItem
                val padding = (maxItem - 1) / 2 * itemWidth // 计算padding值，使第一个item居中
                recyclerView!!.setPadding(padding, 0, padding, 0)
            } else if (orientation == VERTICAL) {
                height = child.measuredHeight
                itemHeight = height
                // For example, an 80 px item with maxItem 5 gives a 400 px view and 160 px of
                // padding, so the first item spans 160..240 with its center at 200, the middle of
                // the view.
                height = height * maxItem
                val padding = (maxItem - 1) / 2 * itemHeight // 计算padding值，使第一个item居中
                recyclerView!!.setPadding(0, padding, 0, padding)
            }
        }
        setMeasuredDimension(width, height) // 设置RecyclerView的宽高为最终计算出来的值。
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && listener != null) {
            // Reports on each change to idle, using the child the snap helper currently finds
            // nearest the middle.
            listener?.onPicked(recyclerView!!, pickedPosition)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Focus is updated before super moves the children, so it reflects their positions from
        // before this step's offset.
        updateChildren()
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        updateChildren()
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    class Builder(private val context: Context) {
        private var orientation = VERTICAL
        private var reverseLayout = false
        /**
         * Defaults give a vertical picker with five visible items.
         */
        private var maxItem = 5
        private var scale = .6f
        private var alpha = true
        private var listener: OnPickerListener? = null
        fun setOrientation(orientation: Int): Builder {
            this.orientation = orientation
            return this
        }

        fun setReverseLayout(reverseLayout: Boolean): Builder {
            this.reverseLayout = reverseLayout
            return this
        }

        fun setMaxItem(maxItem: Int): Builder {
            this.maxItem = maxItem
            return this
        }

        fun setScale(scale: Float): Builder {
            this.scale = scale
            return this
        }

        fun setAlpha(alpha: Boolean): Builder {
            this.alpha = alpha
            return this
        }

        fun setOnPickerListener(listener: OnPickerListener?): Builder {
            this.listener = listener
            return this
        }

        fun build(): PickerLayoutManager {
            val manager = PickerLayoutManager(context, orientation, reverseLayout, maxItem, scale, alpha)
            // The listener goes through the setter because the constructor does not take it.
            manager.setOnPickerListener(listener)
            return manager
        }

        fun into(recyclerView: RecyclerView) {
            // Builds a manager from the current settings and installs it on the given view.
            recyclerView.layoutManager = build()
        }
    }

    interface OnPickerListener {
        fun onPicked(recyclerView: RecyclerView, position: Int)
    }

    fun setOnPickerListener(listener: OnPickerListener?) {
        this.listener = listener
    }
}
