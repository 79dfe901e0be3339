package com.torvevel.tplprinter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R

/**
 * Items are drawable resource ids shown as icons.
 */
class IconAdapter(val iconList: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_icon, iconList) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.icon, item)
    }

}
