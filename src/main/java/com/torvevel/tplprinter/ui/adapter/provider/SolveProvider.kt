/*
 * Binds a SolveNode answer row by putting its string into tv_solver; no layout or text direction
 * is set here.
 */
package com.torvevel.tplprinter.ui.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.ui.adapter.node.SolveNode

class SolveProvider : BaseNodeProvider() {
    /**
     * Matches the 1 that ProblemsNodeAdapter.getItemType returns for SolveNode.
     */
    override val itemViewType: Int = 1
    override val layoutId: Int get() = R.layout.item_solve_provider

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as SolveNode
        helper.setText(R.id.tv_solver, node.solveStr)
    }
}
