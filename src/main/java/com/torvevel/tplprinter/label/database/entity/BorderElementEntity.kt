/*
 * Stores a border element in border_element, adding only an image path, empty by default, to the
 * common element columns.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "border_element",
    indices = [
        Index(value = ["group_id"]),
        Index(value = ["label_id"])
    ]
)
data class BorderElementEntity(
    @ColumnInfo(name = "image_path") val imagePath: String = ""
) : ElementEntity(){
}
