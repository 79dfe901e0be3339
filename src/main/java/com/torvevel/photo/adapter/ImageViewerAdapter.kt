/*
 * Pages of the image viewer: each element of list, in any form Glide loads, fills one photo view,
 * and a tap reports the view and its page to the setOnItemClickListener callback, if one is set.
 */
package com.torvevel.photo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torvevel.photo.databinding.ImageViewerListItemBinding

/**
 * The pages of ImageViewerActivity: one zoomable image each.
 */
class ImageViewerAdapter(private val context: Context, private val list: List<Any>) :
    RecyclerView.Adapter<ImageViewerAdapter.ViewHolder>() {

    private var onItemClick: ((View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ImageViewerListItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(list[position]).into(holder.binding.photoView)
        holder.binding.photoView.setOnClickListener {
            // The page is read at tap time, not at bind, so it follows moved pages; it is
            // NO_POSITION while the holder is being removed.
            onItemClick?.invoke(it, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val binding: ImageViewerListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
