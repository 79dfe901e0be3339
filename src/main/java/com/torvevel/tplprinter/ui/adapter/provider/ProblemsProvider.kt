/*
 * Binds a problem heading by choosing the up or down arrow from its expanded state, mirroring the
 * row for right-to-left locales and showing the title.
 */
package com.torvevel.tplprinter.ui.adapter.provider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.util.LocaleManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.ui.adapter.node.ProblemsNode

class ProblemsProvider : BaseNodeProvider() {
    /**
     * Both node adapters return 0 for ProblemsNode, so this one provider serves headings in both
     * lists.
     */
    override val itemViewType: Int = 0
    override val layoutId: Int get() = R.layout.item_problems_provider

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as ProblemsNode
        // The arrow reflects isExpanded at bind time, so it only changes when this row is bound
        // again.
        if (node.isExpanded) helper.setImageResource(R.id.node, R.drawable.icon_node_up)
        else helper.setImageResource(R.id.node, R.drawable.icon_node_down)

        // 设置布局方向
        val isRTL = LocaleManager.isDirectionRTL()
        helper.itemView.layoutDirection = if (isRTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        val solverTextView = helper.getView<TextView>(R.id.tv_problems)
        // 设置文本方向
        solverTextView.textDirection = View.TEXT_DIRECTION_LOCALE
        solverTextView.text = node.title
    }
}
