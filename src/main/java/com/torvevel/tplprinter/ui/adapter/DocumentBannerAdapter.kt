/*
 * Shows each Bitmap as one banner page, inflating the same page layout for every view type and
 * placing the bitmap into its image view.
 */
package com.torvevel.tplprinter.ui.adapter

import android.graphics.Bitmap

import com.torvevel.tplprinter.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class DocumentBannerAdapter : BaseBannerAdapter<Bitmap>() {
    override fun bindData(
        holder: BaseViewHolder<Bitmap>?,
        data: Bitmap?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder or bitmap leaves the page as it was.
        if (holder == null || data == null) {
            return
        }

        holder.setImageBitmap(R.id.document, data)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_document_banner
    }
}
