/*
 * Maps a barcode element to the barcode_element table, adding its format, content, text placement
 * and text alignment to the shared element columns.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * Group and label ids are indexed so rows filtered by either column avoid a full table scan.
 */
@Entity(
    tableName = "barcode_element",
    indices = [
        Index(value = ["group_id"]),
        Index(value = ["label_id"])
    ]
)
data class BarcodeElementEntity(
    @ColumnInfo(name = "format") val format: String = "",
    @ColumnInfo(name = "content") val content: String = "",
    @ColumnInfo(name = "text_position") val textPosition: Int = TEXT_POSITION_BLOW,
    @ColumnInfo(name = "text_align") val textAlign: Int = 0,
) : ElementEntity() {

    /**
     * textPosition stores one of these codes; new entities default to 2, below the barcode.
     */
    companion object {
        // 文本在条形码上方
        const val TEXT_POSITION_ABOVE: Int = 1

        // 文本默认在条形码下方
        const val TEXT_POSITION_BLOW: Int = 2

        // 不显示文本
        const val TEXT_POSITION_NONE: Int = 0
    }
}
