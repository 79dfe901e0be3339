/*
 * A text entry with an id, title and step, always of item type 0.
 */
package com.torvevel.tplprinter.ui.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TextItem(
    val id: String,
    val title: String,
    val step: String,
): MultiItemEntity {
    override val itemType: Int = 0
}
