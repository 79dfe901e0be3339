/*
 * Binds a banner page by showing the drawable resource id it is given in the layout's image view.
 */
package com.torvevel.tplprinter.ui.adapter

import com.torvevel.tplprinter.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class MainBannerAdapter : BaseBannerAdapter<Int>() {

    override fun bindData(holder: BaseViewHolder<Int>?, data: Int?, position: Int, pageSize: Int) {
        // A null holder or a null id leaves the page unbound.
        if (holder == null || data == null) return
        holder.setImageResource(R.id.banner_img, data)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_main_banner
    }
}
