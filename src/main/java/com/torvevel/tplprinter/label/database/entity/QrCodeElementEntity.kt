/*
 * Room entity for the qr_code_element table that stores a format string and a content string, with
 * indices on group_id and label_id.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "qr_code_element",
    indices = [Index("group_id"), Index("label_id")],
)
data class QrCodeElementEntity(
    @ColumnInfo(name = "format") val format: String = "",
    @ColumnInfo(name = "content") val content: String = "",
) : ElementEntity()
