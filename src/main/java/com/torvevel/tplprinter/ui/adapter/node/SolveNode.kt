/*
 * Leaf entry carrying one answer string; it starts collapsed and reports null children, so nothing
 * nests below it.
 */
package com.torvevel.tplprinter.ui.adapter.node

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class SolveNode constructor(val solveStr: String) : BaseExpandNode() {

    init {
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>?
        get() = null
}
