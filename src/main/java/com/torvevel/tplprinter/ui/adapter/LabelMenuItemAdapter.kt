/*
 * Binds each LabelItemBean to a menu row from item_label_menu, setting the icon from the drawable
 * resource iconRid and the text view from the item's text.
 */
package com.torvevel.tplprinter.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LabelItemBean

class LabelMenuItemAdapter(labelItemList: MutableList<LabelItemBean>) :
    BaseQuickAdapter<LabelItemBean, BaseViewHolder>(R.layout.item_label_menu, labelItemList) {
    override fun convert(holder: BaseViewHolder, item: LabelItemBean) {
        holder.setImageResource(R.id.imageView, item.iconRid)
        holder.getView<AppCompatTextView>(R.id.text).text = item.text
    }
}
