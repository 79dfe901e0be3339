/*
 * Binds each TypefaceInfo row to a thumbnail and to a state icon. The icon depends on
 * downloadProgress and on which row is marked as chosen. The chosen row is held here as an adapter
 * position, with -1 meaning none, and choose rebinds only the rows whose mark changes.
 */
package com.torvevel.typeface.view

import android.graphics.drawable.Animatable
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.util.GlideUtils
import com.torvevel.typeface.R
import com.torvevel.typeface.model.bean.TypefaceInfo

class TypefaceAdapter : BaseQuickAdapter<TypefaceInfo, BaseViewHolder>(R.layout.font_list_item) {

    private var mChoosePosition = -1

    val choosePosition: Int get()= mChoosePosition

    public override fun convert(holder: BaseViewHolder, item: TypefaceInfo) {
        val absoluteAdapterPosition = holder.absoluteAdapterPosition
        val ivThumb = holder.getView<AppCompatImageView>(R.id.ivThumb)
        // Clears the previous thumbnail first, so a recycled row shows nothing while the new image
        // loads.
        ivThumb.setImageBitmap(null)
        if (!item.thumbUrl.isNullOrEmpty()) {
            GlideUtils.getUrlToImageView(context, item.thumbUrl!!, ivThumb)
        } else if(item.name == "默认字体") {
            ivThumb.setImageResource(R.drawable.icon_default_typeface)
        } else {
            ivThumb.setImageBitmap(null)
        }
        // Any spinner left over from the row's earlier binding is stopped before the state icon is
        // replaced.
        val ivState = holder.getView<AppCompatImageView>(R.id.ivState)
        (ivState.drawable as? Animatable)?.stop()
        // Below 0 means not downloaded, and 100 or more means downloaded. Anything in between
        // means a download is in progress, which shows a freshly started ProgressDrawable.
        if (item.downloadProgress < 0) {
            ivState.setImageResource(R.drawable.icon_typeface_download)
        } else if (item.downloadProgress >= 100) {
            if (absoluteAdapterPosition == mChoosePosition) {
                ivState.setImageResource(R.drawable.icon_typeface_choose)
            } else {
                ivState.setImageBitmap(null)
            }
        } else {
            val progressDrawable = ProgressDrawable()
            ivState.setImageDrawable(progressDrawable)
            progressDrawable.start()
        }
    }

    fun choose(position: Int) {
        if (mChoosePosition == position) return
        val oldPosition = mChoosePosition
        mChoosePosition = position
        // Passing -1 only clears the old mark. Passing the current position returns early without
        // rebinding anything.
        if (oldPosition != -1) notifyItemChanged(oldPosition)
        if (mChoosePosition != -1) notifyItemChanged(mChoosePosition)
    }
}
