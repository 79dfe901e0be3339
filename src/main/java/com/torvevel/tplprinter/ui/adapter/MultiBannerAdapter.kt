/*
 * Binds each banner page by showing its drawable resource id, cropped to fill, in the home banner
 * layout's image view.
 */
package com.torvevel.tplprinter.ui.adapter

import android.widget.ImageView
import com.torvevel.tplprinter.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class MultiBannerAdapter : BaseBannerAdapter<Int>() {

    override fun bindData(holder: BaseViewHolder<Int>?, data: Int?, position: Int, pageSize: Int) {
        if (holder == null) return
        val imageView: ImageView = holder.findViewById(R.id.iv_banner_img)
        // The scale type is set at bind time, so it overrides whatever the layout declares.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(data!!)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_home_banner
    }
}
