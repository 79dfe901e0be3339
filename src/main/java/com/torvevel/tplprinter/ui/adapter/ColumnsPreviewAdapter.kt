/*
 * Lays out a row of image previews whose shared cell size comes from an available area, a gap, a
 * width-to-height ratio and a rotation. calculateItemSize recomputes the cell size whenever one of
 * these inputs changes, and the adapter then notifies every row. Size and rotation changes go out
 * as payloads, so only layout params and rotation are refreshed, while update rebinds everything.
 * Cells get a useful size only after initMaxSize supplies the real area.
 */
package com.torvevel.tplprinter.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.R
import kotlin.math.max
import kotlin.math.roundToInt

class ColumnsPreviewAdapter(
    pathList: List<String?>,
    private val gapSize: Int,
    private var whRatio: Float?,
    private var degree: Int = 0
) : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_column_preview, pathList.toMutableList()) {


    // 最大宽度
    private var maxWidth = 1

    // 最大高度
    private var maxHeight = 1
    /**
     * These hold the shared cell size in pixels for every row, and 0 means no size could be
     * computed.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    init {
        calculateItemSize()
    }

    private fun calculateItemSize() {
        // Without items or a positive ratio there is nothing to fit, so both sizes drop to 0
        // instead of the 1-pixel minimum applied below.
        if (itemCount == 0 || whRatio == null || whRatio!! <= 0f) {
            itemWidth = 0
            itemHeight = 0
            return
        }
        // A rotation of 90 or 270 degrees swaps the visible width and height, so the ratio is
        // inverted.
        val whRatio = if (degree % 180 == 0) {
            whRatio!!
        } else {
            1 / whRatio!!
        }

        // Width is computed first by splitting the area left after the gaps. For example, maxWidth
        // 1000, gap 10 and three items give (1000 - 20) / 3 = 326 with integer division, and a
        // ratio of 0.5 makes the height 652. With maxHeight 500 the height is capped at 500 and
        // the width becomes 250.
        itemWidth = (maxWidth - ((itemCount - 1) * gapSize)) / itemCount
        itemHeight = (itemWidth / whRatio).roundToInt()
        if (itemHeight > maxHeight) {
            itemHeight = maxHeight
            itemWidth = (itemHeight * whRatio).roundToInt()
        }

        // This keeps cells at least 1x1, for example while maxWidth is still its initial 1 and
        // subtracting the gaps goes negative.
        itemWidth = max(1, itemWidth)
        itemHeight = max(1, itemHeight)
    }

    override fun convert(holder: BaseViewHolder, item: String?, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            return super.convert(holder, item, payloads)
        }

        for (element in payloads) {
            // Size and degree payloads only touch layout params, and any other payload falls
            // through to a full bind.
            if (element == PAYLOAD_MAXSIZE || element == PAYLOAD_DEGREE) {
                refreshSizeAndDegree(holder)
            } else {
                return super.convert(holder, item, payloads)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: String?) {
        // 设置左右边距
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Each side gets half the gap, so neighbouring cells are one full gap apart.
        layoutParams.leftMargin = gapSize / 2
        layoutParams.rightMargin = gapSize / 2
        holder.itemView.layoutParams = layoutParams

        val imageView = holder.getView<ImageView>(R.id.preview_image)
        if (item != null) {
            GlideUtils.getUrlToImageView(imageView.context, item, imageView)
        } else {
            imageView.setImageBitmap(null)
        }

        refreshSizeAndDegree(holder)
    }

    private fun refreshSizeAndDegree(holder: BaseViewHolder) {
        // 设置宽高
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemHeight
        holder.itemView.layoutParams = layoutParams

        val imageView = holder.getView<ImageView>(R.id.preview_image)
        // 角度
        imageView.rotation = degree.toFloat()
        val imageLayoutParams = imageView.layoutParams
        // At 90 or 270 degrees the image view gets swapped dimensions, so after rotation it covers
        // the cell.
        if (degree % 180 == 0) {
            imageLayoutParams.width = itemWidth
            imageLayoutParams.height = itemHeight
        } else {
            imageLayoutParams.width = itemHeight
            imageLayoutParams.height = itemWidth
        }
    }

    fun initMaxSize(maxWidth: Int, maxHeight: Int) {
        this.maxWidth = maxWidth
        this.maxHeight = maxHeight
        calculateItemSize()
        notifyItemRangeChanged(0, itemCount, PAYLOAD_MAXSIZE)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(
        pathList: List<String?>,
        whRatio: Float?,
    ) {
        this.whRatio = whRatio

        setList(pathList)

        calculateItemSize()

        notifyDataSetChanged()
    }

    fun updateDegree(degree: Int) {
        this.degree = degree
        calculateItemSize()
        notifyItemRangeChanged(0, itemCount, PAYLOAD_DEGREE)
    }

    companion object {
        private const val PAYLOAD_MAXSIZE = 1
        private const val PAYLOAD_DEGREE = 2
    }
}
