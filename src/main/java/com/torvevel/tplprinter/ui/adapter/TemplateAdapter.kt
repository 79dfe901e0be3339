/*
 * Shows industry label templates in a RecyclerView, with each row giving the template name, its
 * size in millimetres and a Glide-loaded thumbnail, under a custom load-more footer. Automatic
 * load-more is switched off. Instead, when the view at the last adapter position attaches to the
 * window and the module is neither loading nor at its end, a posted call moves the load-more
 * module into its loading state.
 */
package com.torvevel.tplprinter.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.IndustryTemplate

class TemplateAdapter(templateList: MutableList<IndustryTemplate>) :
    BaseQuickAdapter<IndustryTemplate, BaseViewHolder>(R.layout.item_template, templateList), LoadMoreModule {

    init {
        loadMoreModule.isEnableLoadMore = true
        // With automatic loading off, the attach check in onViewAttachedToWindow is what starts
        // each load.
        loadMoreModule.isAutoLoadMore = false
        // 设置自定义的加载更多视图
        loadMoreModule.loadMoreView = CustomLoadMoreView()
    }

    override fun convert(holder: BaseViewHolder, item: IndustryTemplate) {
        // 绑定数据到子项 View
        holder.setText(R.id.templateName,item.name)
        // Width and height are joined with an asterisk, so a width of 40 and a height of 30 show
        // as 40*30mm.
        holder.setText(R.id.templateSize,"${item.labelWidth}*${item.labelHeight}mm")
        Glide.with(context).load(item.imagePath).into(holder.getView<ImageView>(R.id.showThumbnail))
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // 获取当前 ViewHolder 在列表中的索引
        val position = holder.absoluteAdapterPosition
        // 如果是最后一个元素，且当前没有在加载或结束状态
        if (position == itemCount - 1 &&
            loadMoreModule.loadMoreStatus != LoadMoreStatus.Loading &&
            loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
            // 手动触发一次加载更多
            holder.itemView.post {
                // Posting runs the status change after the attach callback returns, and the
                // Loading and End checks above stop a second trigger while a load is running or
                // after the last page.
                loadMoreModule.loadMoreToLoading()
            }
        }
    }

    /**
     * 自定义的加载更多视图
     */
    class CustomLoadMoreView : BaseLoadMoreView() {

        /**
         * Completed and failed loads both show the same placeholder view.
         */
        override fun getLoadComplete(holder: BaseViewHolder): View =
            holder.getView(R.id.placeholder)

        override fun getLoadEndView(holder: BaseViewHolder): View =
            holder.getView(R.id.tvNoMore)

        override fun getLoadFailView(holder: BaseViewHolder): View =
            holder.getView(R.id.placeholder)

        override fun getLoadingView(holder: BaseViewHolder): View =
            holder.getView(R.id.clLoading)

        override fun getRootView(parent: ViewGroup): View =
            LayoutInflater.from(parent.context).inflate(R.layout.border_load_more, parent, false)
    }
}
