/*
 * Defines the columns every element table shares: id, owning group and label, list position, box
 * geometry, rotation and creation time. It carries no @Entity itself, so each annotated subclass
 * gets these fields as its own columns. Until the caller sets them, groupId is 0 and labelId is
 * -1.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * 元素抽象数据类
 */
abstract class ElementEntity(
    // 主键id
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long? = null,
    // 分组id
    @ColumnInfo(name = "group_id")
    var groupId: Long = 0,
    // 标签id
    @ColumnInfo(name = "label_id")
    var labelId: Long = -1,
    // 在列表中的位置
    @ColumnInfo(name = "index")
    var index: Int = 0,
    // left
    @ColumnInfo(name = "left")
    var left: Float = 0f,
    // top
    @ColumnInfo(name = "top")
    var top: Float = 0f,
    // width
    @ColumnInfo(name = "width")
    var width: Float = 0f,
    // height
    @ColumnInfo(name = "height")
    var height: Float = 0f,
    @ColumnInfo(name = "degree")
    // degree
    var degree: Float = 0f,
    // 创建时间
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0
) {
    /**
     * Centre is code 0, so an alignment field left at its Int default reads as centred; left is 1
     * and right is 2.
     */
    companion object {
        // 布局靠左对齐
        const val ALIGN_LEFT: Int = 1

        // 布局居中对齐
        const val ALIGN_CENTER: Int = 0

        // 布局靠右对齐
        const val ALIGN_RIGHT: Int = 2
    }
}
