/*
 * Room entity and Parcelable table cell that subclasses TableCellD. It links each cell to its
 * table through tableId and orders cells by index.
 */
package com.torvevel.tplprinter.app.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import ja.burhanrashid52.photoeditor.TableCellD
import kotlinx.parcelize.Parcelize

@Deprecated(message = "V1.0.22 标签功能重构")
@Parcelize
@Entity
data class TableCellEntities(
        @PrimaryKey
        val id: Int? = null,
        val tableId: Int? = null,
        val index: Int
) : TableCellD() {

    /**
     * This explicit override limits the string to the three constructor fields.
     */
    override fun toString(): String = "TableCellEntities(id=$id, tableId=$tableId, index=$index)"
}
