/*
 * Stores label elements with Room, keeping each element type in its own table and giving callers
 * three type-free entry points built on top of the per-table methods. Writing goes through
 * insertElement, which chooses one typed insert from the runtime class of the list's first entry.
 * Reading goes through selectByLabelId, which queries every table for the same label ids, appends
 * the results in a fixed table order and sorts by label. Deleting goes through deleteByGroupIds,
 * which runs the same group filter on every table and adds up the removed row counts. The
 * interface holds no state, so these methods can be called in any order.
 */
package com.torvevel.tplprinter.label.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvevel.tplprinter.label.database.entity.BarcodeElementEntity
import com.torvevel.tplprinter.label.database.entity.BorderElementEntity
import com.torvevel.tplprinter.label.database.entity.ElementEntity
import com.torvevel.tplprinter.label.database.entity.GraphElementEntity
import com.torvevel.tplprinter.label.database.entity.ImageElementEntity
import com.torvevel.tplprinter.label.database.entity.LineElementEntity
import com.torvevel.tplprinter.label.database.entity.MaterialElementEntity
import com.torvevel.tplprinter.label.database.entity.QrCodeElementEntity
import com.torvevel.tplprinter.label.database.entity.TableElementEntity
import com.torvevel.tplprinter.label.database.entity.TextElementEntity
import com.torvevel.tplprinter.label.database.entity.TimeElementEntity

/**
 * Element rows are split into one table per element type. Each type has its own insert, select and
 * delete, and the default methods here fan out to all ten.
 */
@Dao
interface LabelElementDao {

    /**
     * With REPLACE, an incoming row whose key clashes with a stored row takes that row's place
     * instead of failing. The returned row ids follow the order of the input list. The same holds
     * for every typed insert below.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllTime(entityList: List<TimeElementEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllBarcode(entityList: List<BarcodeElementEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllQrcode(entityList: List<QrCodeElementEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllImage(entityList: List<ImageElementEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllMaterial(entityList: List<MaterialElementEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllText(entityList: List<TextElementEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllGraph(entityList: List<GraphElementEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllLine(entityList: List<LineElementEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllTable(entityList: List<TableElementEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllBorder(entityList: List<BorderElementEntity>): List<Long>

    // The element type of the whole list is taken from its first entry.
    suspend fun <E : ElementEntity> insertElement(entityList: List<E>): List<Long> {
        // The list must not be empty, because indexing entry 0 of an empty list throws
        // IndexOutOfBoundsException before any insert runs.
        val element = entityList[0]
        // Generic erasure means the casts below check only the list as a whole, not each entry. A
        // mixed list such as [Text, Image] is therefore handed whole to insertAllText.
        when (element) {
            is TextElementEntity -> {
                return insertAllText(entityList as List<TextElementEntity>)
            }
            is ImageElementEntity -> {
                return insertAllImage(entityList as List<ImageElementEntity>)
            }
            is MaterialElementEntity -> {
                return insertAllMaterial(entityList as List<MaterialElementEntity>)
            }
            is GraphElementEntity -> {
                return insertAllGraph(entityList as List<GraphElementEntity>)
            }
            is LineElementEntity -> {
                return insertAllLine(entityList as List<LineElementEntity>)
            }
            is BarcodeElementEntity -> {
                return insertAllBarcode(entityList as List<BarcodeElementEntity>)
            }
            is QrCodeElementEntity -> {
                return insertAllQrcode(entityList as List<QrCodeElementEntity>)
            }
            is TimeElementEntity -> {
                return insertAllTime(entityList as List<TimeElementEntity>)
            }
            is TableElementEntity -> {
                return insertAllTable(entityList as List<TableElementEntity>)
            }
            is BorderElementEntity -> {
                return insertAllBorder(entityList as List<BorderElementEntity>)
            }
            else -> {
                // An ElementEntity subtype not matched above writes nothing and returns an empty
                // id list, the same shape as a successful insert of zero rows.
                return emptyList()
            }
        }
    }

    /**
     * Ordering by label_id and then index keeps each table's rows grouped per label in index
     * order. The column name index is backquoted in every query because INDEX is an SQL keyword.
     */
    @Query("SELECT * FROM barcode_element WHERE label_id in (:labelIds) ORDER BY `label_id`, `index` ASC")
    suspend fun selectBarcodeByLabelId(labelIds: List<Long>): List<BarcodeElementEntity>

    @Query("SELECT * FROM qr_code_element WHERE label_id in (:labelIds) ORDER BY `label_id`, `index` ASC")
    suspend fun selectQrCodeByLabelId(labelIds: List<Long>): List<QrCodeElementEntity>

    @Query("SELECT * FROM time_element WHERE label_id in (:labelIds) ORDER BY `label_id`, `index` ASC")
    suspend fun selectTimeByLabelId(labelIds: List<Long>): List<TimeElementEntity>

    @Query("SELECT * FROM image_element WHERE label_id in (:labelIds) ORDER BY `label_id`, `index` ASC")
    suspend fun selectImageByLabelId(labelIds: List<Long>): List<ImageElementEntity>

    @Query("SELECT * FROM material_element WHERE label_id in (:labelIds) ORDER BY `label_id`, `index` ASC")
    suspend fun selectMaterialByLabelId(labelIds: List<Long>): List<MaterialElementEntity>

    @Query("SELECT * FROM text_element WHERE label_id in (:labelIds) ORDER BY `label_id`, `index` ASC")
    suspend fun selectTextByLabelId(labelIds: List<Long>): List<TextElementEntity>

    @Query("SELECT * FROM graph_element WHERE label_id in (:labelIds) ORDER BY `label_id`, `index` ASC")
    suspend fun selectGraphByLabelId(labelIds: List<Long>): List<GraphElementEntity>

    @Query("SELECT * FROM line_element WHERE label_id in (:labelIds) ORDER BY `label_id`, `index` ASC")
    suspend fun selectLineByLabelId(labelIds: List<Long>): List<LineElementEntity>

    @Query("SELECT * FROM table_element WHERE label_id in (:labelIds) ORDER BY `label_id`, `index` ASC")
    suspend fun selectTableByLabelId(labelIds: List<Long>): List<TableElementEntity>

    @Query("SELECT * FROM border_element WHERE label_id in (:labelIds) ORDER BY `label_id`, `index` ASC")
    suspend fun selectBorderByLabelId(labelIds: List<Long>): List<BorderElementEntity>

    /**
     * Merges the ten element tables for the given labels. An empty labelIds list matches no rows
     * and gives an empty result.
     */
    suspend fun selectByLabelId(labelIds: List<Long>): List<ElementEntity> {
        // Tables are appended in this fixed order: text, image, material, graph, line, barcode, QR
        // code, time, table, border.
        val result = arrayListOf<ElementEntity>()
        result.addAll(selectTextByLabelId(labelIds))
        result.addAll(selectImageByLabelId(labelIds))
        result.addAll(selectMaterialByLabelId(labelIds))
        result.addAll(selectGraphByLabelId(labelIds))
        result.addAll(selectLineByLabelId(labelIds))
        result.addAll(selectBarcodeByLabelId(labelIds))
        result.addAll(selectQrCodeByLabelId(labelIds))
        result.addAll(selectTimeByLabelId(labelIds))
        result.addAll(selectTableByLabelId(labelIds))
        result.addAll(selectBorderByLabelId(labelIds))
        // sortedBy is stable, so within one label the elements stay grouped by table in the order
        // above and are not interleaved by index. For example, label 1 with a text element at
        // index 2 and an image element at index 0 yields the text element first.
        return result.sortedBy { it.labelId }
    }

    /**
     * Deletes filter on group_id, while selects filter on label_id, so removing a group does not
     * depend on which labels its rows belong to.
     */
    @Query("DELETE FROM barcode_element WHERE group_id IN (:groupIds)")
    suspend fun deleteBarcodeByGroupId(groupIds: List<Long>): Int

    @Query("DELETE FROM qr_code_element WHERE group_id IN (:groupIds)")
    suspend fun deleteQrCodeByGroupId(groupIds: List<Long>): Int

    @Query("DELETE FROM time_element WHERE group_id IN (:groupIds)")
    suspend fun deleteTimeByGroupId(groupIds: List<Long>): Int

    @Query("DELETE FROM image_element WHERE group_id IN (:groupIds)")
    suspend fun deleteImageByGroupId(groupIds: List<Long>): Int

    @Query("DELETE FROM material_element WHERE group_id IN (:groupIds)")
    suspend fun deleteMaterialByGroupId(groupIds: List<Long>): Int

    @Query("DELETE FROM text_element WHERE group_id IN (:groupIds)")
    suspend fun deleteTextByGroupId(groupIds: List<Long>): Int

    @Query("DELETE FROM graph_element WHERE group_id IN (:groupIds)")
    suspend fun deleteGraphByGroupId(groupIds: List<Long>): Int

    @Query("DELETE FROM line_element WHERE group_id IN (:groupIds)")
    suspend fun deleteLineByGroupId(groupIds: List<Long>): Int

    @Query("DELETE FROM table_element WHERE group_id IN (:groupIds)")
    suspend fun deleteTableByGroupId(groupIds: List<Long>): Int

    @Query("DELETE FROM border_element WHERE group_id IN (:groupIds)")
    suspend fun deleteBorderByGroupId(groupIds: List<Long>): Int

    /**
     * A single group id is wrapped in a one-entry list, so both delete paths share the same ten
     * statements.
     */
    suspend fun deleteByGroupId(groupId: Long): Int {
        return deleteByGroupIds(listOf(groupId))
    }

    /**
     * Returns the total number of rows removed across all ten element tables. Each table is
     * deleted by its own statement.
     */
    suspend fun deleteByGroupIds(groupIds: List<Long>): Int {
        // The count is the sum of the per-table results. For example, 3 text rows, 1 border row
        // and nothing elsewhere returns 4. An empty groupIds list matches nothing and returns 0.
        var count = 0
        count += deleteTextByGroupId(groupIds)
        count += deleteImageByGroupId(groupIds)
        count += deleteMaterialByGroupId(groupIds)
        count += deleteGraphByGroupId(groupIds)
        count += deleteLineByGroupId(groupIds)
        count += deleteBarcodeByGroupId(groupIds)
        count += deleteQrCodeByGroupId(groupIds)
        count += deleteTimeByGroupId(groupIds)
        count += deleteTableByGroupId(groupIds)
        count += deleteBorderByGroupId(groupIds)

        return count
    }
}
