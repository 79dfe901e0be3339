/*
 * Adapter of picture paths for a grid, with an add cell after the last path while fewer than
 * selectMax are chosen. Tapping the add cell calls openPicture; tapping a picture's delete mark
 * removes its path from data in place and notifies the RecyclerView.
 */
package com.torvevel.tplprinter.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.GvFilterImageBinding

/**
 * Grid of the chosen picture paths; while fewer than selectMax are chosen, the last cell is the
 * "add" cell that asks for more pictures.
 */
class GridImageAdapter(context: Context, val data: MutableList<String>) :
    RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun openPicture()
    }

    private val mInflater = LayoutInflater.from(context)
    private var mOnItemClickListener: OnItemClickListener? = null
    var selectMax = 9

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    private fun isAddCell(position: Int) = position == data.size

    /**
     * With selectMax 9, three paths give four items, the fourth being the add cell; nine paths
     * give nine items and no add cell.
     */
    override fun getItemCount(): Int = if (data.size < selectMax) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(GvFilterImageBinding.inflate(mInflater, parent, false))
        // Listeners are set once per holder and read the position at click time, so rebinding adds
        // none.
        holder.binding.fiv.setOnClickListener { onFirstClick(holder, this, it) }
        holder.binding.ivDel.setOnClickListener { onSecondClick(holder, this, it) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isAddCell(position)) {
            // Clearing cancels any pending load into this recycled view, so an old picture cannot
            // replace the add icon.
            Glide.with(holder.binding.fiv).clear(holder.binding.fiv)
            holder.binding.fiv.setImageResource(R.drawable.ph_add_picture)
            holder.binding.ivDel.visibility = View.INVISIBLE
        } else {
            Glide.with(holder.binding.fiv).load(data[position]).centerCrop().into(holder.binding.fiv)
            holder.binding.ivDel.visibility = View.VISIBLE
        }
    }

    class ViewHolder(val binding: GvFilterImageBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /** The picture cell: the "add" cell opens the picker. */
        @JvmStatic
        fun onFirstClick(holder: ViewHolder, adapter: GridImageAdapter, view: View) {
            val position = holder.absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION && adapter.isAddCell(position)) {
                adapter.mOnItemClickListener?.openPicture()
            }
        }

        /** The delete mark: drops the picture; a full grid gets its "add" cell back. */
        @JvmStatic
        fun onSecondClick(holder: ViewHolder, adapter: GridImageAdapter, view: View) {
            val position = holder.absoluteAdapterPosition
            if (position == RecyclerView.NO_POSITION || adapter.isAddCell(position)) return
            // When full at 9 of 9, deleting index 2 leaves 8 paths and the add cell returns at
            // index 8, so a removal plus an insertion keeps the count at 9; with 3 of 9 the count
            // simply drops from 4 to 3.
            val wasFull = adapter.data.size >= adapter.selectMax
            adapter.data.removeAt(position)
            adapter.notifyItemRemoved(position)
            if (wasFull) adapter.notifyItemInserted(adapter.data.size)
        }
    }
}
