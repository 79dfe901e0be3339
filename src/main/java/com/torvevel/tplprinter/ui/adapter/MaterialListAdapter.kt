/*
 * Shows each material as an image loaded from its URL, using the item layout's root view itself as
 * the ImageView.
 */
package com.torvevel.tplprinter.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.MaterialInfo

/**
 * @Description: 物料列表
 */
class MaterialListAdapter(iconList: MutableList<MaterialInfo>?) :
    BaseQuickAdapter<MaterialInfo, BaseViewHolder>(R.layout.item_material, iconList) {

    override fun convert(holder: BaseViewHolder, item: MaterialInfo) {
        val imageView = holder.itemView as ImageView
        // Clearing first stops a recycled view from showing the previous item's picture while the
        // new one loads.
        imageView.setImageDrawable(null)
        GlideUtils.getUrlToImageView(imageView.context, item.url, imageView)
    }
}
