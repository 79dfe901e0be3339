/*
 * Binds a PrintTypeNode row by mirroring the row and its text for right-to-left locales, then
 * showing the node's name; it reuses the solve row layout.
 */
package com.torvevel.tplprinter.ui.adapter.provider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.util.LocaleManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.ui.adapter.node.PrintTypeNode

class OperatingInstructionsProvider : BaseNodeProvider() {
    /**
     * Must equal the value OperatingInstructionsNodeAdapter.getItemType returns for PrintTypeNode,
     * or these rows are not routed here.
     */
    override val itemViewType: Int = 1
    override val layoutId: Int get() = R.layout.item_solve_provider

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Throws ClassCastException if any other node type is routed to this provider.
        val node = item as PrintTypeNode
        // 设置布局方向
        val isRTL = LocaleManager.isDirectionRTL()
        helper.itemView.layoutDirection = if (isRTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        val solverTextView = helper.getView<TextView>(R.id.tv_solver)
        // 设置文本方向
        solverTextView.textDirection = if (isRTL) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        solverTextView.text = node.name
    }
}
