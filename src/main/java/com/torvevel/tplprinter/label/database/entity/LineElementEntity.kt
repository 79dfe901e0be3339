/*
 * Room table line_element: a stroke width, default 1, and optional dash intervals kept as JSON
 * text, added to ElementEntity's fields.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "line_element",
    indices = [Index("group_id"), Index("label_id")]
)
data class LineElementEntity(
    @ColumnInfo(name = "line_width")
    val lineWidth: Float = 1f,

    @ColumnInfo(name = "dash_intervals_json")
    val dashIntervalsJson: String? = null
) : ElementEntity()
