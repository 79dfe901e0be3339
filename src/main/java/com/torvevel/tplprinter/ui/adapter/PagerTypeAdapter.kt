/*
 * Renders selectable paper-type chips whose look depends on each item's isCheck flag. convert sets
 * the text, then picks the colors and builds a fresh rounded background through the companion's
 * createBackground on every bind.
 */
package com.torvevel.tplprinter.ui.adapter

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.PagerTypeBean
import com.noober.background.drawable.DrawableCreator
import com.torvevel.common.mvvmhelper.ext.dp2px
import com.torvevel.common.mvvmhelper.ext.getColorExt

class PagerTypeAdapter(pagerTypeList: MutableList<PagerTypeBean>) :
    BaseQuickAdapter<PagerTypeBean, BaseViewHolder>(R.layout.item_pager_type, pagerTypeList) {

    override fun convert(holder: BaseViewHolder, item: PagerTypeBean) {
        holder.setText(R.id.pagerType, item.pagerType)
        val pagerTypeTextView = holder.getView<AppCompatTextView>(R.id.pagerType)
        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous item's selected look.
        if (item.isCheck) {  // 已经被选中
            val checkBackgroundColor = getColorExt(R.color.color_91BEff)
            // Fill and stroke use the same blue, so the selected chip shows no visible border.
            pagerTypeTextView.background = createBackground(
                checkBackgroundColor,
                checkBackgroundColor
            )
            holder.setTextColor(
                R.id.pagerType,
                getColorExt(R.color.white)
            )
        } else {  // 未被选中
            // Unselected chips are white with a grey outline and dark text.
            pagerTypeTextView.background = createBackground(
                getColorExt(android.R.color.white),
                getColorExt(R.color.color_999999)
            )
            holder.setTextColor(
                R.id.pagerType,
                getColorExt(R.color.color_333333)
            )
        }
    }

    companion object {

        /**
         * 创建一个 Drawable 背景
         * @param solidColor Int   背景填充色
         * @param strokeColor Int  边框颜色
         */
        private fun createBackground(solidColor: Int, strokeColor: Int): Drawable {
            // Corner radius and stroke width are given in dp and converted to pixels, so the chip
            // keeps the same physical size on any screen density.
            return DrawableCreator.Builder()
                .setCornersRadius(dp2px(5f).toFloat())
                .setSolidColor(solidColor)
                .setStrokeColor(strokeColor)  // 边框颜色
                .setStrokeWidth(dp2px(1f).toFloat())   // 边框宽度
                .build()
        }
    }

}
