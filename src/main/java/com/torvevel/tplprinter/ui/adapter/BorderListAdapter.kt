/*
 * Shows border images with single selection and with paging that starts when the list is scrolled
 * to its end. The constructor turns on the load-more module with auto loading off.
 * onViewAttachedToWindow starts a load when the last row appears, the given listener fetches the
 * next page, and onLoadMoreFinish appends it and marks the module complete, ended or failed.
 * select keeps one highlighted position that convert reads, and CustomLoadMoreView picks which
 * child of the footer layout each state shows.
 */
package com.torvevel.tplprinter.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.BorderInfo

class BorderListAdapter(onLoadMoreListener: OnLoadMoreListener) :
    BaseQuickAdapter<BorderInfo, BaseViewHolder>(R.layout.item_border, null), LoadMoreModule {

    /**
     * -1 means nothing is selected; only select writes it.
     */
    var selectPosition: Int = -1
        private set

    init {
        loadMoreModule.apply {
            isEnableLoadMore = true
            isAutoLoadMore = false
            loadMoreView = CustomLoadMoreView()
            setOnLoadMoreListener(onLoadMoreListener)
        }
    }

    override fun convert(holder: BaseViewHolder, item: BorderInfo) {
        val position = holder.absoluteAdapterPosition
        val imageView = holder.itemView as ImageView
        // Clearing the drawable first means a recycled view does not keep its previous border
        // while the new one loads.
        imageView.setImageDrawable(null)
        val context = imageView.context
        GlideUtils.getUrlToImageView(context, item.url, imageView)
        imageView.isSelected = position == selectPosition
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.absoluteAdapterPosition == itemCount - 1) {
            // Skipping Loading and End avoids a second request while one is running, and any
            // request after the last page.
            if (loadMoreModule.loadMoreStatus != LoadMoreStatus.Loading
                && loadMoreModule.loadMoreStatus != LoadMoreStatus.End
            ) {
                // Posting delays the state change until after the attach pass, so adapter state is
                // not changed during layout.
                holder.itemView.post {
                    loadMoreModule.loadMoreToLoading()
                }
            }
        }
    }

    fun onLoadMoreFinish(
        data: List<BorderInfo>?,
        isNoMore: Boolean = false
    ) {
        // Null data counts as a failed load, while an empty list is still appended and counts as
        // success.
        if (data == null) {
            loadMoreModule.loadMoreFail()
        } else {
            addData(data)
            if (isNoMore) {
                loadMoreModule.apply {
                    loadMoreEnd()
                }
            } else {
                loadMoreModule.loadMoreComplete()
            }
        }
    }

    fun select(position: Int) {
        val previous = selectPosition
        // Selecting the current position again does nothing; otherwise only the old and new rows
        // are redrawn (select(3) after 1 refreshes rows 1 and 3), and a -1 on either side is
        // skipped.
        if (previous != position) {
            selectPosition = position
            if (previous != -1) {
                notifyItemChanged(previous)
            }
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition)
            }
        }
    }

    fun cancelSelect() {
        select(-1)
    }

    fun notFullPage() {
        (loadMoreModule.loadMoreView as CustomLoadMoreView).notFullPage()
    }

    inner class CustomLoadMoreView : BaseLoadMoreView() {

        var isNotFullPage = false

        override fun getRootView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.border_load_more, parent, false)
        }

        override fun getLoadingView(holder: BaseViewHolder): View {
            return holder.getView(R.id.clLoading)
        }

        override fun getLoadComplete(holder: BaseViewHolder): View {
            return holder.getView(R.id.placeholder)
        }

        override fun getLoadEndView(holder: BaseViewHolder): View {
            return if (isNotFullPage) {
                holder.getView(R.id.placeholder)
            } else {
                holder.getView(R.id.tvNoMore)
            }
        }

        override fun getLoadFailView(holder: BaseViewHolder): View {
            return holder.getView(R.id.placeholder)
        }

        fun notFullPage() {
            // Nothing here resets this flag, so every later end state shows the blank placeholder
            // instead of the no-more text.
            isNotFullPage = true
        }
    }
}
