package com.torvevel.tplprinter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R

/**
 * Items are drawable resource ids shown as icons.
 */
class IconAdapter(val iconList: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_icon, iconList) {

    /**
     * The drawable id of the picked icon, which is shown on a highlight; 0 picks none.
     */
    var selected = 0

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.icon, item)
        holder.itemView.setBackgroundResource(if (item == selected) R.color.color_91BEff else 0)
    }

}
