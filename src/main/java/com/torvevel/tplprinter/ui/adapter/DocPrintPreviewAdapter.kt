/*
 * Shows rendered bitmap pages as print previews, all rotated by one shared angle. The container
 * size is captured on attach and again on each size change. A change of rotation or size rebinds
 * all rows, so each page's scale is recomputed against the new values.
 */
package com.torvevel.tplprinter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import kotlin.math.min

class DocPrintPreviewAdapter : BaseQuickAdapter<Bitmap, BaseViewHolder>(
    R.layout.item_document_print_preview,
    ArrayList()
) {

    private var mWidth = 0f;
    private var mHeight = 0f
    private var mRotation = 0f

    override fun convert(holder: BaseViewHolder, item: Bitmap) {
        val pdfPreview = holder.getView<ImageView>(R.id.ivPreview)
        pdfPreview.setImageBitmap(item)
        pdfPreview.rotation = mRotation

        // 旋转90度时，x y 轴拉伸
        val scale =
            if (mRotation % 180 == 0f || mWidth == 0f
                || mHeight == 0f
            ) {
                // The scale stays 1 when the rotation is a multiple of 180, or before the first
                // layout while the container size is still 0.
                1f
            } else {
                // 源
                val scaleBefore = min(mWidth / item.width, mHeight / item.height)
                val scaleAfter = min(mHeight / item.width, mWidth / item.height)
                scaleAfter / scaleBefore
            }
        pdfPreview.scaleX = scale
        pdfPreview.scaleY = scale


    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setData(index: Int, data: Bitmap) {
        super.setData(index, data)
        // Replacing one page rebinds every row.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // These are read at attach and updated whenever the view is laid out with a new size.
        mWidth = recyclerView.width.toFloat()
        mHeight = recyclerView.height.toFloat()
        recyclerView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (v.width.toFloat() != mWidth || v.height.toFloat() != mHeight) {
                mWidth = v.width.toFloat()
                mHeight = v.height.toFloat()
                // The call is posted so the rebind runs after the current layout pass.
                v.post { notifyItemRangeChanged(0, itemCount) }
            }
        }
    }

    fun setRotation(rotation: Float) {
        if (mRotation == rotation) {
            return
        }
        mRotation = rotation
        notifyItemRangeChanged(0, itemCount)
    }
}
