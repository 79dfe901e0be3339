/*
 * Renders a sequence of instruction pages of three kinds (text, image carousel and single image),
 * each with its own layout registered at construction. convert chooses a branch by item type and
 * casts the item to the matching class. An entity whose itemType disagrees with its class
 * therefore fails with a ClassCastException. Every kind sets a page label and a title, and the
 * carousel also sets two button labels and builds its indicator from dimension and drawable
 * resources.
 */
package com.torvevel.tplprinter.ui.adapter

import android.content.Context
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.util.LocaleManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.other.DrawableIndicatorLayoutDirection
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.base.IIndicator

class CourseMultiTypeAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_BANNER = 1
        const val TYPE_IMAGE = 2
    }

    init {
        addItemType(TYPE_TEXT, R.layout.multi_text)
        addItemType(TYPE_BANNER, R.layout.multi_banner)
        addItemType(TYPE_IMAGE, R.layout.multi_image)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {

        when (item.itemType) {
            TYPE_TEXT -> {
                val textItem = item as TextItem
                holder.setText(R.id.page, textItem.id)
                holder.setText(R.id.title, textItem.title)

                val step = holder.getView<AppCompatTextView>(R.id.step)
                // Each newline becomes two HTML line breaks, because the HTML parser would
                // otherwise collapse plain newlines, which leaves a blank line between steps.
                val newText = textItem.step.replace("\n", "<br><br>")
                step.text = Html.fromHtml(newText, Html.FROM_HTML_MODE_LEGACY)
            }
            TYPE_BANNER -> {
                val bannerItem = item as BannerItem
                holder.setText(R.id.page, bannerItem.id)
                holder.setText(R.id.title, bannerItem.title)
                holder.setText(R.id.paperFeedButton, bannerItem.paperFeedText)
                holder.setText(R.id.powerButton, bannerItem.powerText)

                val bannerView = holder.getView<BannerViewPager<Int>>(R.id.vp_mainBanner)
                // The carousel is tied to the activity lifecycle, so outside an AppCompatActivity
                // the bind stops after the texts and no carousel pages are created.
                if(bannerView.context !is AppCompatActivity){
                    return
                }
                bannerView.setAdapter(MultiBannerAdapter())
                bannerView.setRTLMode(LocaleManager.isDirectionRTL())
                bannerView.registerLifecycleObserver((bannerView.context as AppCompatActivity).lifecycle)

                bannerView.setIndicatorView(getDrawableIndicator(bannerView.context))
                bannerView.create(bannerItem.imageUrls)
            }
            TYPE_IMAGE -> {
                val imageItem = item as ImageItem
                holder.setText(R.id.page, imageItem.id)
                holder.setText(R.id.title, imageItem.title)

                val imageId = imageItem.imageUrl
                // The value is used as a drawable resource id, and when it is null the image view
                // is left as it is.
                if(imageId != null){
                    holder.setImageResource(R.id.imageView, imageId)
                }
            }
        }
    }

    /**
     * The indicator uses 10dp dots for both states, a 5dp gap, and separate drawables for
     * unselected and selected pages.
     */
    private fun getDrawableIndicator(context: Context): IIndicator {
        val indicatorSize = context.resources.getDimensionPixelOffset(R.dimen.dp_10)
        return DrawableIndicatorLayoutDirection(context)
            .setIndicatorGap(context.resources.getDimensionPixelOffset(R.dimen.dp_5))
            .setIndicatorDrawable(
                R.drawable.shape_wifi_explain_banner_unselect_indicator,
                R.drawable.shape_wifi_explain_banner_select_indicator,
            )
            .setIndicatorSize(indicatorSize, indicatorSize, indicatorSize, indicatorSize)
    }
}
