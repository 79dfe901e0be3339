/*
 * Room table image_element: an image path added to ElementEntity's fields, indexed on group_id and
 * label_id.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "image_element",
    indices = [Index("group_id"), Index("label_id")]
)
data class ImageElementEntity(
    @ColumnInfo(name = "image_path")
    val imagePath: String = ""
) : ElementEntity()
