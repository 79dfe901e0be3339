/*
 * Shows typeface rows, each with a thumbnail and a state icon, and tracks one chosen position.
 * choose() updates choosePosition and refreshes only the old and new rows. convert() then redraws
 * each row's state from its download progress and from whether it is the chosen row.
 */
package com.torvevel.tplprinter.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.TypefaceInfo
import com.scwang.smart.drawable.ProgressDrawable

class TypefaceAdapter() : BaseQuickAdapter<TypefaceInfo, BaseViewHolder>(R.layout.font_list_item) {

    /**
     * -1 means no row is chosen; only choose() changes this value.
     */
    var choosePosition = -1; private set

    fun choose(position: Int) {
        // Passing the current position does nothing, and passing -1 clears the choice and
        // refreshes only the previous row.
        if (choosePosition == position) return
        val last = choosePosition
        choosePosition = position
        if (last != -1) notifyItemChanged(last)
        if (choosePosition != -1) notifyItemChanged(choosePosition)
    }

    override fun convert(holder: BaseViewHolder, item: TypefaceInfo) {
        val position = holder.absoluteAdapterPosition
        val thumbView = holder.getView<AppCompatImageView>(R.id.ivThumb)
        if (item.thumbUrl.isNullOrEmpty()) {
            // Without a thumbnail, only the row whose name equals this literal gets the
            // system-font icon. Other rows clear the image so that a recycled view keeps no old
            // picture.
            if (item.name == "默认字体") {
                thumbView.setImageResource(R.drawable.icon_system_font)
            } else {
                thumbView.setImageBitmap(null)
            }
        } else {
            GlideUtils.getUrlToImageView(context, item.thumbUrl!!, thumbView)
        }

        val stateView = holder.getView<AppCompatImageView>(R.id.ivState)
        // Progress below 0 shows the download icon, and 0 to 99 shows an animated progress
        // drawable. At 100 or more the check icon appears only on the chosen row; for example, 42
        // shows the spinner on any row.
        if (item.downloadProgress < 0) {
            stateView.setImageResource(R.drawable.icon_font_download)
        } else if (item.downloadProgress < 100) {
            val drawable = ProgressDrawable()
            stateView.setImageDrawable(drawable)
            drawable.start()
        } else {
            if (position == choosePosition) {
                stateView.setImageResource(R.drawable.icon_font_choose)
            } else {
                stateView.setImageBitmap(null)
            }
        }
    }
}
