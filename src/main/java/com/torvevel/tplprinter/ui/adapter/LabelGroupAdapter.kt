/*
 * Lists label groups with name, rounded size, a grid preview, and edit, delete and check controls.
 * Child clicks go to the onEditClick and onDeleteClick callbacks, or toggle that position in a set
 * of checked positions. Check changes are sent as PAYLOAD_CHECK partial updates, so only the check
 * icon is redrawn and the preview is not rebuilt. setCheckMode shows or hides the check icons.
 * removeAt shifts the stored positions so they keep pointing at the same groups.
 */
package com.torvevel.tplprinter.ui.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.mvvmhelper.ext.dp2px
import com.torvevel.common.util.BitmapUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.label.LabelGroupPreviewUtil
import ja.burhanrashid52.photoeditor.model.LabelGroup
import kotlin.math.roundToInt

class LabelGroupAdapter(
    labelGroupList: MutableList<LabelGroup> = mutableListOf(),
    val onEditClick: (position: Int) -> Unit,
    val onDeleteClick: (position: Int) -> Unit,
    val onCheckChanged: () -> Unit
) :
    BaseQuickAdapter<LabelGroup, BaseViewHolder>(
        R.layout.item_label_group,
        labelGroupList
    ) {
    companion object {
        private const val PAYLOAD_CHECK = 1
        /**
         * A 3 dp gap in pixels, also used by HomeCacheDataAdapter for its previews.
         */
        val PREVIEW_GAP_SIZE =
            dp2px(3f)
    }

    private var mIsCheckMode: Boolean = false

    /**
     * Keeps insertion order, so getCheckedPositions returns positions in the order they were
     * checked, not sorted.
     */
    private val mCheckPositions: MutableSet<Int> = LinkedHashSet()

    init {
        addChildClickViewIds(R.id.ivCheck, R.id.edit, R.id.delete)
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivCheck -> {
                    check(position)
                }
                R.id.edit -> {
                    onEditClick(position)
                }

                R.id.delete -> {
                    onDeleteClick(position)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: LabelGroup, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
            return
        }
        // Each PAYLOAD_CHECK only refreshes the check icon; the first other payload hands off to
        // the superclass and ends the loop.
        for (payload in payloads) {
            when (payload) {
                PAYLOAD_CHECK -> {
                    //勾选状态的改变
                    refreshCheck(holder)
                }

                else -> {
                    super.convert(holder, item, payloads)
                    return
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: LabelGroup) {
        holder.setText(R.id.labelName, item.name)
        // Needs at least one label in the group. roundToInt rounds half up, so 40.5 mm shows as
        // 41mm.
        val labelInfo = item.labelInfos[0]
        val labelWidth = labelInfo.width.roundToInt()
        val labelHeight = labelInfo.height.roundToInt()
        holder.setText(R.id.labelSize, "${labelWidth}mm * ${labelHeight}mm")
        val previewList = item.labelInfos.map { labelInfo ->
            labelInfo.previewPath!!
        }.toMutableList()
        /**
         * 如果是横向批量套打，那么填充一行
         */
        if (item.isBatch) {
            // Pads batch previews with the first image up to colCount, e.g. one image and 4
            // columns gives four copies.
            while (previewList.size < item.colCount) {
                previewList.add(previewList[0])
            }
        }
        val rvPreview = holder.getView<RecyclerView>(R.id.rvPreview)
       //一张图片
        val firstPath:String=previewList.first()
        /**
         * 计算预览条目的比例
         */
        val previewAspectRatio:Float? =
        BitmapUtils.getImageDimensions(firstPath)?.let { (w, h) -> w.toFloat() / h }

        /**
         * 设置预览图
         */

        if (rvPreview.adapter == null){
            LabelGroupPreviewUtil.initPreview(
                rvPreview,
                previewList,
                PREVIEW_GAP_SIZE,
                previewAspectRatio
            )
        }else{
            LabelGroupPreviewUtil.updatePreview(rvPreview,previewList, previewAspectRatio)
        }
        (rvPreview.layoutManager as GridLayoutManager).spanCount = item.colCount
        // Called on full binds as well, so a rebound or recycled row shows the current check
        // state.
        refreshCheck(holder)
    }

    /**
     * Toggles the position, redraws only its icon through the payload, then calls onCheckChanged
     * so the owner can re-read the checked state.
     */
    private fun check(position: Int) {
        if (mCheckPositions.contains(position)) {
            mCheckPositions.remove(position)
        } else {
            mCheckPositions.add(position)
        }
        notifyItemChanged(position, PAYLOAD_CHECK)
        onCheckChanged()
    }

    private fun refreshCheck(holder: BaseViewHolder) {
        if (mIsCheckMode) {
            holder.setVisible(R.id.ivCheck, true)
            // Compares the holder's current adapter position with the stored checked positions.
            if (mCheckPositions.contains(holder.bindingAdapterPosition)) {
                holder.setImageResource(
                    R.id.ivCheck,
                    R.drawable.icon_check_blue
                )
            } else {
                holder.setImageResource(R.id.ivCheck, R.drawable.icon_uncheck_default)
            }
        } else {
            holder.setVisible(R.id.ivCheck, false)
        }
    }

    /**
     * With 2 of 5 checked this checks all 5; with 5 of 5 it clears them. It does not call
     * onCheckChanged.
     */
    fun checkAllOrNot() {
        if (mCheckPositions.size == itemCount) {
            mCheckPositions.clear()
        } else {
            mCheckPositions.addAll(0 until itemCount)
        }
        notifyItemRangeChanged(0, itemCount, PAYLOAD_CHECK)
    }

    fun getCheckedPositions(): List<Int> {
        return mCheckPositions.toList()
    }

    fun isCheckMode(): Boolean {
        return mIsCheckMode
    }

    fun isCheckedAll(): Boolean {
        // The size check keeps an empty list from counting as all checked, since 0 equals an
        // itemCount of 0.
        return mCheckPositions.size > 0 && mCheckPositions.size == itemCount
    }

    /**
     * Example: checked {1, 3, 4} and position 2 removed gives {1, 2, 3}. Processing in ascending
     * order matters: going from 4 down, 4 would become 3, and then handling 3 would remove that
     * entry again.
     */
    override fun removeAt(position: Int) {
        super.removeAt(position)
        mCheckPositions.remove(position)
        val checkList: MutableList<Int> = mCheckPositions.toList().sorted().toMutableList()
        for (index: Int in checkList) {
            if (index > position) {
                mCheckPositions.add(index - 1)
                mCheckPositions.remove(index)
            }
        }
    }

    /**
     * Leaving check mode drops every selection; the payload update shows or hides the icons on all
     * rows.
     */
    fun setCheckMode(checkMode: Boolean) {
        mIsCheckMode = checkMode
        if (!checkMode) {
            mCheckPositions.clear()
        }
        notifyItemRangeChanged(0, itemCount, PAYLOAD_CHECK)
    }
}
