/*
 * Binds a list of IconInfo to grid items, loading each item's url through GlideUtils into the item
 * view.
 */
package com.torvevel.tplprinter.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.IconInfo

class MaterialAdapter(iconList: MutableList<IconInfo>?) :
    BaseQuickAdapter<IconInfo, BaseViewHolder>(R.layout.item_material, iconList) {
    override fun convert(holder: BaseViewHolder, item: IconInfo) {
        // The cast requires the root view of item_material to be an ImageView; any other root
        // throws ClassCastException.
        GlideUtils.getUrlToImageView(holder.itemView.context, item.url, holder.itemView as ImageView)
    }
}
