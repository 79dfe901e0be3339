/*
 * Shows document page previews in a grid, each cell with a page image, a check marker and a
 * 1-based number. The nested diff callback turns a check change into a payload, so only the marker
 * is rebound and the image is not reloaded through Glide. The nested decoration spreads a fixed
 * gap evenly over the columns of a GridLayoutManager.
 */
package com.torvevel.tplprinter.ui.adapter

import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.DocumentShowBean

class DocumentPreviewAdapter(dataList: MutableList<DocumentShowBean>) :
    BaseQuickAdapter<DocumentShowBean, BaseViewHolder>(R.layout.item_document_preview, dataList) {
    companion object {
        const val PAYLOAD_CHECK_STATUS = "payload_check_status"
    }

    /**
     * Clearing the Glide request and the drawable stops a pending load or an old page image from
     * showing in the cell once it is reused.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val imageView = holder.getView<ImageView>(R.id.documentImg)
        Glide.with(holder.itemView.context).clear(imageView)
        imageView.setImageDrawable(null)
    }

    override fun convert(holder: BaseViewHolder, item: DocumentShowBean) {
        loadImage(holder, item)
        updateCheckStatus(holder, item)
        // The number comes from the layout position, so the first cell shows "1"; payload-only
        // rebinds do not refresh it.
        holder.setText(R.id.position, "${holder.layoutPosition + 1}")
    }

    override fun convert(holder: BaseViewHolder, item: DocumentShowBean, payloads: List<Any>) {
        // An empty payload list means a full rebind; payloads other than PAYLOAD_CHECK_STATUS are
        // ignored.
        if (payloads.isEmpty()) {
            convert(holder, item)
            return
        }
        payloads.forEach { payload ->
            when (payload) {
                PAYLOAD_CHECK_STATUS -> {
                    updateCheckStatus(holder, item)
                }
            }
        }
    }

    private fun loadImage(holder: BaseViewHolder, item: DocumentShowBean) {
        val imageView = holder.getView<ImageView>(R.id.documentImg)
        if (item.bitmap != null) {
            // The bitmap is already in memory, so disk caching is skipped, and dontAnimate shows
            // it without a transition on rebind.
            Glide.with(holder.itemView.context)
                .load(item.bitmap)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(imageView)
        } else {
            imageView.setImageDrawable(null)
        }
    }

    private fun updateCheckStatus(holder: BaseViewHolder, item: DocumentShowBean) {
        if (item.isCheck) {
            holder.setImageResource(R.id.select, R.drawable.icon_check_blue)
        } else {
            holder.setImageResource(R.id.select, R.drawable.icon_uncheck_default)
        }
    }

    class DocumentDiffCallback : DiffUtil.ItemCallback<DocumentShowBean>() {
        override fun areContentsTheSame(
            oldItem: DocumentShowBean,
            newItem: DocumentShowBean
        ): Boolean {
            // Only the check flag counts as content, so a change elsewhere in the bean does not
            // trigger a rebind.
            return oldItem.isCheck == newItem.isCheck
        }

        override fun areItemsTheSame(
            oldItem: DocumentShowBean,
            newItem: DocumentShowBean
        ): Boolean {
            // Word items are matched by their PNG path, all others by the identity of the bitmap
            // object; the type checked is the old item's.
            return if (oldItem.documentType == "word") {
                oldItem.pngPath == newItem.pngPath
            } else {
                oldItem.bitmap === newItem.bitmap
            }
        }

        override fun getChangePayload(oldItem: DocumentShowBean, newItem: DocumentShowBean): Any? {
            if (oldItem.isCheck != newItem.isCheck) {
                return PAYLOAD_CHECK_STATUS
            }
            return null
        }
    }

    class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                val spanCount = layoutManager.spanCount
                val column = parent.getChildAdapterPosition(view) % spanCount
                // For space 12 and 3 columns the lefts are 12, 8, 4 and the rights 4, 8, 12, so
                // both outer edges get 12 and each gap between cells is 4 + 8 = 12; the division
                // applies to column * space.
                outRect.left = space - column * space / spanCount
                outRect.right = (column + 1) * space / spanCount
            }
        }
    }
}
