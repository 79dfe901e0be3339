/*
 * Room entity for the table_element table that describes a grid by row and column counts, border
 * line width and text styling. Dash intervals, content and non-auto-break data are kept as JSON
 * text columns.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "table_element",
    indices = [Index("group_id"), Index("label_id")],
)
/**
 * The defaults give a 1x1 grid with line width 1 and zero text size and spacing. The three JSON
 * columns default to null, so a row can be stored without them.
 */
data class TableElementEntity(
    @ColumnInfo(name = "row_count") val rowCount: Int = 1,
    @ColumnInfo(name = "col_count") val colCount: Int = 1,
    @ColumnInfo(name = "line_width") val lineWidth: Float = 1f,
    @ColumnInfo(name = "dash_intervals_json") val dashIntervalsJson: String? = null,
    @ColumnInfo(name = "text_size") val textSize: Float = 0f,
    @ColumnInfo(name = "word_space") val wordSpace: Float = 0f,
    @ColumnInfo(name = "line_space") val lineSpace: Float = 0f,
    @ColumnInfo(name = "align") val align: Int = 0,
    @ColumnInfo(name = "is_bold") val isBold: Boolean = false,
    @ColumnInfo(name = "is_italic") val isItalic: Boolean = false,
    @ColumnInfo(name = "is_underline") val isUnderline: Boolean = false,
    @ColumnInfo(name = "is_strikethrough") val isStrikethrough: Boolean = false,
    @ColumnInfo(name = "content_json") val contentJson: String? = null,
    @ColumnInfo(name = "non_auto_break_json") val nonAutoBreakJson: String? = null,
) : ElementEntity()
