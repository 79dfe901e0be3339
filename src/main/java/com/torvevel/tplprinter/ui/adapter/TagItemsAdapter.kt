/*
 * ListAdapter of second-level categories: submitted lists are diffed by DIFF, each row shows the
 * item's name and its image with a placeholder while loading, and a tap passes the item and its
 * position to the setOnItemClickListener callback.
 */
package com.torvevel.tplprinter.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.CategoryLv2Response
import com.torvevel.tplprinter.databinding.LayoutTagSceneItemBinding

/**
 * Scene tags of one Home category group: image and name of each sub-category.
 */
class TagItemsAdapter : ListAdapter<CategoryLv2Response, TagItemsAdapter.ViewHolder>(DIFF) {

    private var mOnItemClickListener: ((item: CategoryLv2Response, position: Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (item: CategoryLv2Response, position: Int) -> Unit) {
        mOnItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutTagSceneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tagText.text = item.name
        Glide.with(holder.binding.tagImageView).load(item.imageUrl)
            .placeholder(R.drawable.ic_banner_placeholder).into(holder.binding.tagImageView)
        // The listener is replaced on every bind; the position and item are looked up at tap time,
        // so a diff that moves rows after binding does not report stale data.
        holder.binding.root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) mOnItemClickListener?.invoke(getItem(pos), pos)
        }
    }

    class ViewHolder(val binding: LayoutTagSceneItemBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CategoryLv2Response>() {
            // Rows are matched by uniqueId, so an item whose other fields change is updated in
            // place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: CategoryLv2Response, newItem: CategoryLv2Response) =
                oldItem.uniqueId == newItem.uniqueId

            // Uses the class's equals; only rows that differ by it are rebound.
            override fun areContentsTheSame(oldItem: CategoryLv2Response, newItem: CategoryLv2Response) =
                oldItem == newItem
        }
    }
}
