/*
 * Holds one banner entry's texts and image list, and reports a fixed item type of 1 to multi-type
 * adapters.
 */
package com.torvevel.tplprinter.ui.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * banner实体
 */
data class BannerItem(
    val id: String,
    val paperFeedText: String,
    val powerText: String,
    val title: String,
    // banner img
    val imageUrls: List<Int>
) : MultiItemEntity {
    override val itemType: Int = 1

}
