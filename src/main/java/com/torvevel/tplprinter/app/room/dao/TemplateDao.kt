/*
 * Room access to the templateentities table with two suspend operations: load every template row,
 * or delete all rows and return the number removed.
 */
package com.torvevel.tplprinter.app.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.torvevel.tplprinter.app.room.entities.TemplateEntities

@Deprecated(message = "V1.0.23 标签功能重构")
@Dao
interface TemplateDao {

    @Deprecated(message = "V1.0.23 标签功能重构")
    @Query("SELECT * FROM templateentities")
    suspend fun getAll(): MutableList<TemplateEntities>?

    @Deprecated(message = "V1.0.23 标签功能重构")
    @Query("DELETE FROM templateentities")
    suspend fun deleteAll(): Int

}
