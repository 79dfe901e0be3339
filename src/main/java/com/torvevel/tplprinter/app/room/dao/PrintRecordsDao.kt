/*
 * Room data-access interface for the printrecordsentities table that offers only a full read and a
 * full delete; both are suspend functions, so callers must run them from a coroutine.
 */
package com.torvevel.tplprinter.app.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities

@Deprecated(message = "V1.0.23 标签功能重构")
@Dao
interface PrintRecordsDao {

    /**
     * Reads every row with no WHERE or ORDER BY, so the row order is not fixed.
     */
    @Deprecated(message = "V1.0.23 标签功能重构")
    @Query("SELECT * FROM printrecordsentities")
    suspend fun getAll(): MutableList<PrintRecordsEntities>?

    @Deprecated(message = "V1.0.23 标签功能重构")
    @Query("DELETE FROM `printrecordsentities`")
    suspend fun deleteAll(): Int

}
