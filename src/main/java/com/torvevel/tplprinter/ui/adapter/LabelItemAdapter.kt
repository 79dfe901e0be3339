/*
 * Binds LabelItemBean entries into item_label cells.
 */
package com.torvevel.tplprinter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LabelItemBean

/**
 * Icon-and-caption list cell; iconRid must be a drawable resource id.
 */
class LabelItemAdapter(val labelItemList: MutableList<LabelItemBean>) :
    BaseQuickAdapter<LabelItemBean, BaseViewHolder>(R.layout.item_label, labelItemList) {

    /**
     * Sets both the image and the caption on every bind, so a reused cell never keeps an earlier
     * item's content.
     */
    override fun convert(holder: BaseViewHolder, item: LabelItemBean) {
        holder.setImageResource(R.id.imageView, item.iconRid)
        holder.setText(R.id.text, item.text)
    }

}
