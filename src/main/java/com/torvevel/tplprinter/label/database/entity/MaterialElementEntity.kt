/*
 * Room entity for the material_element table that adds a material path column, with indices on
 * group_id and label_id.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "material_element",
    indices = [Index("group_id"), Index("label_id")],
)
data class MaterialElementEntity(
    @ColumnInfo(name = "material_path") val materialPath: String = "",
) : ElementEntity()
