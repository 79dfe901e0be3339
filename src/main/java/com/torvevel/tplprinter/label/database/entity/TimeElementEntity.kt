/*
 * Maps a label's time element to a Room row in time_element, holding a format string, a Long
 * timestamp and a text size.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "time_element",
    indices = [Index("group_id"), Index("label_id")]
)
data class TimeElementEntity(
    @ColumnInfo(name = "format") val format: String = "",
    @ColumnInfo(name = "timestamp") val timestamp: Long = 0L,
    @ColumnInfo(name = "text_size") val textSize: Float = 0f
) : ElementEntity()
