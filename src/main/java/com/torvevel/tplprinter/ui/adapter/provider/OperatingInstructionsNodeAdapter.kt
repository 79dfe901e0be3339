/*
 * Expandable list adapter that mixes ProblemsNode headings with PrintTypeNode rows, each drawn
 * across the full span by its registered provider.
 */
package com.torvevel.tplprinter.ui.adapter.provider

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torvevel.tplprinter.ui.adapter.node.PrintTypeNode
import com.torvevel.tplprinter.ui.adapter.node.ProblemsNode

class OperatingInstructionsNodeAdapter : BaseNodeAdapter() {
    init {
        addFullSpanNodeProvider(ProblemsProvider())
        addFullSpanNodeProvider(OperatingInstructionsProvider())
    }

    /**
     * Maps each node to its provider's itemViewType: 0 for ProblemsProvider and 1 for
     * OperatingInstructionsProvider; any other node gets -1, which neither provider declares.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is ProblemsNode -> 0
            is PrintTypeNode -> 1
            else -> -1
        }
    }
}
