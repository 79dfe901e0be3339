/*
 * Renders the label editing toolbar as icon-over-text items and switches which of them can be
 * tapped. The undo and redo entries are recognised by their icon resource and handled apart from
 * the rest. notifyItemEnable changes every other item, notifyUndoRedoEnable changes only those
 * two, and both rebind the whole list.
 */
package com.torvevel.tplprinter.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.mvvmhelper.ext.getDrawableExt
import com.torvevel.common.view.widget.LayoutDirectionDrawableBLTextView
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LabelItemBean

class LabelOperateAdapter(labelItemList: MutableList<LabelItemBean>) :
    BaseQuickAdapter<LabelItemBean, BaseViewHolder>(R.layout.item_label_operate, labelItemList) {

    override fun convert(holder: BaseViewHolder, item: LabelItemBean) {
        holder.itemView.isEnabled = item.isEnable
        // Disabled items stay visible but are dimmed to 40% opacity.
        holder.itemView.alpha = if (item.isEnable) 1f else 0.4f

        val textView = holder.getView<LayoutDirectionDrawableBLTextView>(R.id.text)
        textView.text = item.text

        // Bounds are set here because setCompoundDrawablesRelative draws nothing for a drawable
        // without bounds; when no drawable is found, the top slot is left empty.
        val drawable = getDrawableExt(item.iconRid)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        textView.setCompoundDrawablesRelative(null, drawable, null, null)
        // setTopAuto is turned on only for the undo and redo icons.
        textView.setTopAuto(item.iconRid == R.drawable.icon_revoke || item.iconRid == R.drawable.icon_recovery)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyItemEnable(isEnable: Boolean) {
        // Undo and redo are skipped, so their state is changed only through notifyUndoRedoEnable.
        data.filter { it.iconRid != R.drawable.icon_revoke && it.iconRid != R.drawable.icon_recovery }
            .forEach { it.isEnable = isEnable }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyUndoRedoEnable(canUndo: Boolean, canRedo: Boolean) {
        // find takes the first match; if no item carries the icon, nothing is changed.
        data.find { it.iconRid == R.drawable.icon_revoke }?.isEnable = canUndo
        data.find { it.iconRid == R.drawable.icon_recovery }?.isEnable = canRedo
        notifyDataSetChanged()
    }
}
