/*
 * Binds each LabelGroup to a row showing a grid of label preview images and the first label's size
 * in millimetres. For batch groups the preview list is padded with copies of the first image until
 * it fills one row of colCount columns. The first image's width-to-height ratio is read from disk
 * and handed with the list to LabelGroupPreviewUtil, which sets up the inner RecyclerView on a
 * holder's first bind and updates it on later binds. The nested HorizontalItemDecoration adds
 * dp-based gaps between items, with separate start and end padding that are mirrored for
 * right-to-left layouts.
 */
package com.torvevel.tplprinter.ui.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.util.BitmapUtils
import com.torvevel.common.util.LocaleManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.label.LabelGroupPreviewUtil
import ja.burhanrashid52.photoeditor.model.LabelGroup

class HomeCacheDataAdapter(dataList: MutableList<LabelGroup>) :
    BaseQuickAdapter<LabelGroup, BaseViewHolder>(R.layout.layout_home_cache_data_item, dataList) {

    override fun convert(holder: BaseViewHolder, labelGroup: LabelGroup) {
        // Requires at least one label in the group, and every label must have a previewPath, or
        // the !! in the next line throws.
        val labelInfo = labelGroup.labelInfos[0]
        val previewList = labelGroup.labelInfos.map { labelInfo ->
            labelInfo.previewPath!!
        }.toMutableList()

        /**
         * 如果是横向批量套打，那么填充一行
         */
        if (labelGroup.isBatch) {
            // Example: colCount 3 with a single preview [a] becomes [a, a, a], so one full row is
            // drawn.
            while (previewList.size < labelGroup.colCount) {
                previewList.add(previewList[0])
            }
        }
        //一张图片
        val firstPath = previewList.first()
        /**
         * 计算预览条目的比例
         */
        val previewAspectRatio =
            BitmapUtils.getImageDimensions(firstPath)?.let { (w, h) -> w.toFloat() / h }

        val rvPreview = holder.getView<RecyclerView>(R.id.rvPreview)
        //设置预览图
        if (rvPreview.adapter == null) {
            // previewAspectRatio is width divided by height, e.g. 400 by 200 pixels gives 2.0, and
            // stays null when no dimensions are returned. Only a holder's first bind creates the
            // inner adapter; recycled holders keep it and receive the new list and ratio.
            LabelGroupPreviewUtil.initPreview(
                rvPreview,
                previewList,
                LabelGroupAdapter.PREVIEW_GAP_SIZE,
                previewAspectRatio
            )
        } else {
            LabelGroupPreviewUtil.updatePreview(rvPreview, previewList, previewAspectRatio)
        }
        (rvPreview.layoutManager as? GridLayoutManager)?.spanCount = labelGroup.colCount
        // toInt truncates, so a 40.9 by 30.2 label shows as 40*30mm.
        holder.setText(R.id.labelSize, "${labelInfo.width.toInt()}*${labelInfo.height.toInt()}mm")
    }

    /**
     * All spaces are in dp and converted per call; middle items get half of itemSpace on each
     * side, so two neighbours together are itemSpace apart.
     */
    class HorizontalItemDecoration(
        private val itemSpace: Int,
        private val startSpace: Int = 0,
        private val endSpace: Int = 0
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // With no adapter attached the count is 0.
            val total = parent.adapter?.itemCount ?: 0
            val isRtl = LocaleManager.isDirectionRTL()
            outRect.top = 0
            outRect.bottom = 0
            val space = { i: Int -> dp2px(parent.context, i) }
            // The first branch is checked first, so in a one-item list position 0 gets the start
            // padding and only half a gap at the end, never endSpace.
            when (position) {
                //首项
                0 -> {
                    // In right-to-left layouts the start padding belongs on the right, so left and
                    // right are swapped.
                    if (isRtl) {
                        outRect.right = space(startSpace)
                        // Integer division: an itemSpace of 5 gives 2 dp per side.
                        outRect.left = space(itemSpace / 2)
                    } else {
                        outRect.left = space(startSpace)
                        outRect.right = space(itemSpace / 2)
                    }
                }
                // 尾项
                total - 1 -> {
                    if (isRtl) {
                        outRect.left = space(endSpace)
                        outRect.right = space(itemSpace / 2)
                    } else {
                        outRect.left = space(itemSpace / 2)
                        outRect.right = space(endSpace)
                    }
                }

                // 中间项
                else -> {
                    outRect.left = space(itemSpace / 2)
                    outRect.right = space(itemSpace / 2)
                }
            }
        }
        private fun dp2px(context: Context, dp: Int): Int{
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5 =
            // 8.75, which becomes 8.
            return (dp * scale + 0.5f).toInt()
        }
    }
}
