package com.torvevel.tplprinter.label.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvevel.tplprinter.label.database.entity.LabelGroupEntity

/**
 * Access to the label_group table. Deleting a group here leaves its rows in label, so
 * LabelDao.deleteByGroupId or deleteByGroupIds must clear them separately. Insert uses REPLACE, so
 * a group with an existing id replaces that row.
 */
@Dao
interface LabelGroupDao {
    /**
     * 根据id删除分组
     * @param id Long
     * @return Int
     */
    @Query("DELETE FROM `label_group` WHERE `id` = :id")
    suspend fun deleteById(id: Long): Int;

    /**
     * 根据id列表删除分组列表
     * @param ids List<Long>
     * @return Int
     */
    @Query("DELETE FROM `label_group` WHERE `id` IN (:ids)")
    suspend fun deleteById(ids: List<Long>): Int;

    /**
     * 根据id查询数据
     * @param id Long
     * @return LabelGroupEntity?
     */
    @Query("SELECT * FROM `label_group` WHERE `id` = :id")
    suspend fun selectById(id: Long): LabelGroupEntity?;

    /**
     * 根据保存类型查询所有分组数据
     * @param saveType Int
     * @return List<LabelGroupEntity>
     */
    @Query("SELECT * FROM `label_group` WHERE `save_type` = :saveType ORDER BY `create_time` DESC")
    suspend fun selectBySaveType(saveType: Int): List<LabelGroupEntity>?;

    /**
     * 根据保存类型查询所有分组Id(按照创建时间降序排序)
     * @param saveType Int
     * @return List<Long>
     */
    @Query("SELECT `id` FROM `label_group` WHERE `save_type` = :saveType ORDER BY `create_time` DESC")
    suspend fun selectIdBySaveType(saveType: Int): List<Long>;

    /**
     * 插入分组数据
     * @param labelGroup LabelGroupEntity
     * @return Long
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(labelGroup: LabelGroupEntity): Long;
}
