/*
 * Leaf tree entry holding a url, a display name and a file type; it starts collapsed and never has
 * children.
 */
package com.torvevel.tplprinter.ui.adapter.node

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class PrintTypeNode constructor(var url: String, val name: String, val fileType: Int) : BaseExpandNode() {
    init {
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>?
        get() = null
}
