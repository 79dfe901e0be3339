package com.torvevel.tplprinter.label.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvevel.tplprinter.label.database.entity.LabelEntity

/**
 * LabelEntity操作接口
 */
@Dao
interface LabelDao {
    /**
     * 插入标签
     * @param entity LabelEntity
     * @return Long
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: LabelEntity): Long

    /**
     * 插入标签列表
     * @param entityList List<LabelEntity>
     * @return List<Long>
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entityList: List<LabelEntity>): List<Long>;

    /**
     * 根据组id列表查询所有标签
     * @param groupIds List<Long>
     * @return List<LabelEntity>
     */
    @Query("SELECT * FROM label WHERE group_id IN (:groupIds) ORDER BY `group_id`,`index` ASC")
    suspend fun selectByGroupIds(groupIds: List<Long>): List<LabelEntity>;

    /**
     * 根据组id删除标签列表
     * @param groupId Long
     * @return Int
     */
    @Query("DELETE FROM `label` WHERE `group_id` = :groupId")
    suspend fun deleteByGroupId(groupId: Long):Int

    /**
     * 根据组id列表删除标签列表
     * @param groupIds List<Long>
     * @return Int
     */
    @Query("DELETE FROM `label` WHERE `group_id` IN (:groupIds)")
    suspend fun deleteByGroupIds(groupIds: List<Long>):Int
}
