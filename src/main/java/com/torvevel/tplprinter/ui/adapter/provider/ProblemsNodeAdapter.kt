/*
 * Expandable list adapter that pairs ProblemsNode headings with SolveNode answers, each drawn
 * full-span by its provider.
 */
package com.torvevel.tplprinter.ui.adapter.provider

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torvevel.tplprinter.ui.adapter.node.ProblemsNode
import com.torvevel.tplprinter.ui.adapter.node.SolveNode

class ProblemsNodeAdapter : BaseNodeAdapter() {

    init {
        addFullSpanNodeProvider(ProblemsProvider())
        addFullSpanNodeProvider(SolveProvider())
    }

    /**
     * Returns 0 for headings and 1 for answers, matching ProblemsProvider and SolveProvider; any
     * other node gets -1, which no registered provider declares.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is ProblemsNode -> 0
            is SolveNode -> 1
            else -> -1
        }
    }
}
