/*
 * Room row for one label: its size, its index within a group, preview and background image paths,
 * a creation time, and an optional area rectangle stored as four separate nullable floats.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexing group_id speeds up lookups of every label in a group.
 */
@Entity(
    tableName = "label",
    indices = [Index("group_id")]
)
/**
 * A null area field means that part of the rectangle is unset; width and height default to 1.
 */
data class LabelEntity(
    @PrimaryKey
    var id: Long? = null,

    @ColumnInfo(name = "group_id")
    var groupId: Long = 0,

    @ColumnInfo(name = "index")
    var index: Int = 0,

    @ColumnInfo(name = "width")
    var width: Float = 1f,

    @ColumnInfo(name = "height")
    var height: Float = 1f,

    @ColumnInfo(name = "background_path")
    var backgroundPath: String? = null,

    @ColumnInfo(name = "preview_path")
    var previewPath: String = "",

    @ColumnInfo(name = "create_time")
    var createTime: Long = 0L,

    @ColumnInfo(name = "area_x")
    var areaX: Float? = null,

    @ColumnInfo(name = "area_y")
    var areaY: Float? = null,

    @ColumnInfo(name = "area_width")
    var areaWidth: Float? = null,

    @ColumnInfo(name = "area_height")
    var areaHeight: Float? = null
)
