/*
 * Describes one image entry with an id, title and optional drawable resource, always reporting
 * item type 2.
 */
package com.torvevel.tplprinter.ui.adapter

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.entity.MultiItemEntity

data class ImageItem(
    //标识符
    val id: String,
    val title: String,
    @DrawableRes val imageUrl: Int?
) : MultiItemEntity {
    override val itemType: Int
        get() = 2
}
