/*
 * Expandable heading entry whose title sits above the child list it is given; it starts collapsed.
 */
package com.torvevel.tplprinter.ui.adapter.node

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ProblemsNode constructor(override val childNode: MutableList<BaseNode>, val title: String) : BaseExpandNode() {
    init {
        isExpanded = false
    }
}
