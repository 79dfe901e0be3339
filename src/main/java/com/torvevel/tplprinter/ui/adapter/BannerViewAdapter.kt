/*
 * Binds each banner page's image string into the ImageView of the home banner layout, showing a
 * local placeholder when the string is null or empty and loading it through Glide otherwise.
 */
package com.torvevel.tplprinter.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.torvevel.tplprinter.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 *  banner ImgView
 */
class BannerViewAdapter : BaseBannerAdapter<String>() {

    override fun bindData(
        holder: BaseViewHolder<String>?,
        url: String?,
        position: Int,
        pageSize: Int
    ) {
        holder?.apply {
            val imageView: ImageView = holder.findViewById(R.id.iv_banner_img)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Null and empty both fall back to the placeholder, so Glide is never asked to load a
            // blank source.
            if (url.isNullOrEmpty()) {
                imageView.setImageResource(R.drawable.ic_banner_placeholder)
            } else {
                Glide.with(imageView.context).load(url).into(imageView)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.layout_home_banner
}
