/*
 * Room row for a group of labels, holding its name, label count, column spacing, repeat flag and
 * two integer codes for save and group kind.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "label_group")
data class LabelGroupEntity(
    @PrimaryKey
    var id: Long? = null,

    @ColumnInfo(name = "save_type")
    var saveType: Int = SAVE_TEMPLATE,

    @ColumnInfo(name = "group_name")
    var groupName: String = "",

    @ColumnInfo(name = "group_type")
    var groupType: Int = GROUP_MULTI,

    @ColumnInfo(name = "label_count")
    var labelCount: Int = 1,

    @ColumnInfo(name = "col_distance")
    var colDistance: Float = 0f,

    @ColumnInfo(name = "is_repeat")
    var isRepeat: Boolean = false,

    @ColumnInfo(name = "create_time")
    var createTime: Long = 0L
) {
    /**
     * Codes for saveType and groupType, which default to SAVE_TEMPLATE and GROUP_MULTI.
     */
    companion object {
        /**
         * Stored as a plain Int column, so the table itself accepts any integer.
         */
        const val SAVE_TEMPLATE = 1
        const val SAVE_RECORD = 2
        const val GROUP_MULTI = 1
        const val GROUP_BATCH = 2
    }
}
