/*
 * Room queries over TableCellEntities rows: load one table's cells sorted by their index column,
 * or delete every cell. Both are suspend functions.
 */
package com.torvevel.tplprinter.app.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.torvevel.tplprinter.app.room.entities.TableCellEntities

@Deprecated(message = "V1.0.23 标签功能重构")
@Dao
interface TableCellDao {
    /**
     * The backticks are needed because index is an SQL keyword, and rows with a null tableId never
     * match this filter.
     */
    @Deprecated(message = "V1.0.23 标签功能重构")
    @Query("SELECT * FROM `TableCellEntities` WHERE `tableId` = :tableId ORDER BY `index`")
    suspend fun getFromTableId(tableId: Int): MutableList<TableCellEntities>

    /**
     * Returns the number of rows deleted, which is zero when the table is already empty.
     */
    @Deprecated(message = "V1.0.23 标签功能重构")
    @Query("DELETE FROM `TableCellEntities`")
    suspend fun deleteAll(): Int
}
