/*
 * Maps a label's text element to a Room row in text_element: text, size, spacing, alignment, style
 * flags, and optional typeface, prefix, suffix and numbering values. As a data class, equality and
 * copy cover only the columns listed here.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * Indexes group_id and label_id, columns this class does not itself declare, so queries by group
 * or label avoid full scans.
 */
@Entity(
    tableName = "text_element",
    indices = [Index("group_id"), Index("label_id")]
)
/**
 * Every column has a default, so a no-argument instance is valid; serialNumLength starts at 1.
 */
data class TextElementEntity(
    @ColumnInfo(name = "text") val text: String = "",
    @ColumnInfo(name = "text_size") val textSize: Float = 0f,
    @ColumnInfo(name = "char_space") val charSpace: Float = 0f,
    @ColumnInfo(name = "line_space") val lineSpace: Float = 0f,
    @ColumnInfo(name = "align") val align: Int = 0,
    @ColumnInfo(name = "is_bold") val isBold: Boolean = false,
    @ColumnInfo(name = "is_italic") val isItalic: Boolean = false,
    @ColumnInfo(name = "is_underline") val isUnderline: Boolean = false,
    @ColumnInfo(name = "is_strikethrough") val isStrikethrough: Boolean = false,
    @ColumnInfo(name = "is_invert") val isInvert: Boolean = false,
    @ColumnInfo(name = "typeface") val typeface: String? = null,
    @ColumnInfo(name = "prefix") val prefix: String? = null,
    @ColumnInfo(name = "suffix") val suffix: String? = null,
    @ColumnInfo(name = "start_value") val startValue: Int? = null,
    @ColumnInfo(name = "step_value") val stepValue: Int? = null,
    @ColumnInfo(name = "serial_num_length") val serialNumLength: Int = 1
) : ElementEntity()
