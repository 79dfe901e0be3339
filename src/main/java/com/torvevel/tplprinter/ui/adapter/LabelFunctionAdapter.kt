/*
 * Shows each function entry as a caption with its icon drawn above the text.
 */
package com.torvevel.tplprinter.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LabelItemBean
import com.torvevel.common.mvvmhelper.ext.getDrawableExt

class LabelFunctionAdapter(val labelItemList: MutableList<LabelItemBean>) :
    BaseQuickAdapter<LabelItemBean, BaseViewHolder>(R.layout.item_label_function, labelItemList) {

    override fun convert(holder: BaseViewHolder, item: LabelItemBean) {
        holder.getView<TextView>(R.id.text).run {
            (getDrawableExt(item.iconRid))?.apply {
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // intrinsic size here. A null drawable skips this step, and the caption is still
                // set with no icon.
                setBounds(
                    0,
                    0,
                    intrinsicWidth,
                    intrinsicHeight
                )
            }.run {
                setCompoundDrawables(null, this, null, null)
                text = item.text
            }
        }
    }

}
