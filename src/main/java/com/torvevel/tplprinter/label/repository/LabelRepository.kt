/*
 * Stores label groups as Room rows plus bitmap files in a per-group folder, and rebuilds them into
 * editor model objects. A saveType of 1 marks a template and 2 marks a record. Reading turns group
 * rows into LabelGroup objects, then attaches labels by groupId, then optionally elements by
 * labelId, filling the same objects in place. Saving inserts the group row first, then the label
 * rows, then the elements one type at a time, writing image, material and border bitmaps to files
 * before their rows are built. If a save fails after the group row exists, deleteLabelGroup
 * removes that group's rows and folder.
 */
package com.torvevel.tplprinter.label.repository

import android.graphics.Bitmap
import androidx.room.Transaction
import com.torvevel.common.mvvmhelper.base.getAppContext
import com.torvevel.common.util.FileUtils
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.label.database.LabelDatabase
import com.torvevel.tplprinter.label.database.dao.LabelDao
import com.torvevel.tplprinter.label.database.dao.LabelElementDao
import com.torvevel.tplprinter.label.database.dao.LabelGroupDao
import com.torvevel.tplprinter.label.database.entity.ElementEntity
import com.torvevel.tplprinter.label.database.entity.LabelGroupEntity
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.BorderElement
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.ImageElement
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.LabelGroup
import ja.burhanrashid52.photoeditor.model.LabelInfo
import ja.burhanrashid52.photoeditor.model.LineElement
import ja.burhanrashid52.photoeditor.model.MaterialElement
import ja.burhanrashid52.photoeditor.model.QrCodeElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import java.io.File

/**
 * Process-wide singleton; the private constructor forces callers through getInstance.
 */
class LabelRepository private constructor() {

    companion object{
        @Volatile
        private var instance: LabelRepository? = null

        /**
         * Double-checked locking: the volatile field is read without a lock, then checked again
         * inside synchronized, so concurrent first calls create only one instance.
         */
        fun getInstance(): LabelRepository {
            return instance ?: synchronized(this) {
                instance ?: LabelRepository().also { instance = it }
            }
        }
    }

    /**
     * The DAOs are lazy, so the database is not requested until a query or save first needs it.
     */
    private val groupDao:LabelGroupDao by lazy {
        LabelDatabase.getInstance().groupDao()
    }
    private val labelDao:LabelDao by lazy {
        LabelDatabase.getInstance().labelDao()
    }
    private val elementDao:LabelElementDao by lazy {
        LabelDatabase.getInstance().elementDao()
    }


    /**
     * 分类查询组（保存类型 1：模板，2：记录）
     * @param includeElement 是否查询元素数据
     * @return 标签组
     */
    suspend fun queryAllTemplate(includeElement:Boolean) = convertToGroups(groupDao.selectBySaveType(1).orEmpty(), includeElement)
    suspend fun queryAllRecord(includeElement:Boolean) = convertToGroups(groupDao.selectBySaveType(2).orEmpty(), includeElement)
    /**
     * Returns only ids, with no conversion, preview loading or element loading.
     */
    suspend fun queryTemplateIds() = groupDao.selectIdBySaveType(1)
    suspend fun queryRecordIds() = groupDao.selectIdBySaveType(2)

    /**
     * Returns (null, null) when no row matches; otherwise the second value is true only for
     * saveType 2. Index 0 is safe because exactly one entity is passed in.
     */
    suspend fun queryLabelGroup(groupId:Long,includeElement:Boolean = true):Pair<LabelGroup?,Boolean?>{
        val entity = groupDao.selectById(groupId)?:return null to null
        val isRecord = entity.saveType == 2
        val group = convertToGroups(listOf(entity), includeElement)[0]
        return group to isRecord
    }


    /**
     * Each returns the new group id, or null if the group has no labels or the save failed.
     */
    suspend fun saveRecord(group: LabelGroup) = saveLabelGroup(2,group)
    suspend fun saveTemplate(group: LabelGroup) = saveLabelGroup(1,group)

    /**
     * Deletes rows in all three tables for every id, then each group's folder. Any exception stops
     * the remaining steps and yields false.
     */
    @Transaction
    suspend fun deleteLabelGroups(groupIds:List<Long>):Boolean {
        return try {
            groupDao.deleteById(groupIds)
            labelDao.deleteByGroupIds(groupIds)
            elementDao.deleteByGroupIds(groupIds)
            groupIds.forEach {
                FileUtils.deleteFileOrDir(getLabelGroupDirPath(it))
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The new copy is saved first under a new id, and the old group, found through group.saveId,
     * is removed afterwards. If saving fails, null is returned and the old template is untouched.
     * The Boolean from deleteLabelGroup is not checked, so the new id is returned even when
     * removing the old data reports false.
     */
    @Transaction
    suspend fun updateTemplate(group: LabelGroup):Long? {
        // 更新模板：先保存最新的版本，再删除原来的模板
        val templateId = saveLabelGroup(1,group)?:return null

        return try {
            // 删除旧模板数据和文件
            deleteLabelGroup(group.saveId)
            templateId
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Group ids must be non-null, since the !! throws otherwise. Labels for all groups come from
     * one query, and elements from one more when includeElement is true. The LabelGroup objects
     * are filled in place, so the returned list already holds them.
     */
    private suspend fun convertToGroups(groupEntities:List<LabelGroupEntity>,includeElement:Boolean):List<LabelGroup> {
        val groups = arrayListOf<LabelGroup>()
        // 获取所有标签组中的所有组id
        val groupIdMap = mutableMapOf<Long,LabelGroup>()
        groupEntities.forEach {
            val group = LabelDataMapper.entityToGroup(it)
            groups.add(group)
            groupIdMap[it.id!!] = group
        }


        // 查询 Label 数据
        val labelIdMap = queryLabel(groupIdMap)

        // 查询 LabelElement 数据
        if(includeElement)
            queryElement(labelIdMap)


        return groups
    }


    /**
     * Fetches labels for all groups at once, sorts them into groups by groupId and adds each to
     * its LabelGroup. The preview bitmap is loaded from previewPath through GlideUtils for every
     * label. The returned labelId map lets queryElement attach elements without another lookup.
     */
    private suspend fun queryLabel(groupIdMap: Map<Long,LabelGroup>) : MutableMap<Long,LabelInfo>{
        val labelIdMap =  mutableMapOf<Long,LabelInfo>()
        labelDao.selectByGroupIds(groupIdMap.keys.toList())
            .groupBy { it.groupId }
            .forEach { groupId, entities ->
                for (labelEntity in entities) {
                    //转为LabelInfo
                    val labelInfo = LabelDataMapper.entityToLabel(labelEntity)
                    //加载预览数据
                    labelInfo.preview = GlideUtils.getUrlToBitmap(getAppContext(), labelEntity.previewPath)
                    // 添加 Label 数据
                    groupIdMap[groupId]?.labelInfos?.add(labelInfo)
                    // 添加labelIdMap
                    labelIdMap[labelEntity.id!!] = labelInfo
                }
            }
        return labelIdMap
    }

    /**
     * Sorting by index restores each label's original element order across types. Entities the
     * mapper returns null for are skipped.
     */
    private suspend fun queryElement(labelIdMap: Map<Long,LabelInfo>) {
        elementDao.selectByLabelId(labelIdMap.keys.toList())
            .groupBy { it.labelId }
            .forEach { labelId, entities ->
                for (entity in entities.sortedBy { it.index }) {
                    val element = LabelDataMapper.entityToElement(entity)?:continue
                    // 添加element
                    labelIdMap[labelId]?.elementList?.add(element)
                }
            }
    }


    /**
     * 保存标签组
     * @param saveType 保存类型
     * @param group 标签组
     * @return 标签组id
     */
    @Transaction
    private suspend fun saveLabelGroup(saveType:Int,group:LabelGroup):Long? {
        if(group.labelInfos.isEmpty())
            return null
        // 组id，用于事务保存失败后，回退数据
        var groupId:Long = 0
        try {
            // One timestamp is shared by the group, label and element rows and by every file name
            // from this save.
            val createTime = System.currentTimeMillis()
            // 保存组数据
            groupId = saveGroup(saveType, group, createTime)

            // 保存Label到数据库和文件
            val labelIdList = saveLabelList(groupId, group.labelInfos, createTime)
            // 根据labelId保存元素到数据库和文件
            // text
            saveElement<TextElement>(groupId, group.labelInfos, labelIdList,createTime)
            //image
            saveElement<ImageElement>(groupId, group.labelInfos, labelIdList,createTime){
                // Writes the bitmap to a file and points urlOrPath at it before the entity is
                // built, so the row stores the local path. If the write fails, the original
                // urlOrPath is kept.
                labelIndex,elementIndex,imageElement ->
                saveElementBitmap(groupId,labelIndex,"image",elementIndex,createTime, imageElement.bitmap,imageElement.urlOrPath)?.let {
                    imageElement.urlOrPath = it
                }
            }
            //material
            saveElement<MaterialElement>(groupId, group.labelInfos, labelIdList,createTime) { labelIndex, elementIndex, materialElement ->
                saveElementBitmap(groupId, labelIndex, "material", elementIndex, createTime, materialElement.bitmap ,materialElement.urlOrPath)?.let {
                    materialElement.urlOrPath = it
                }
            }
            // graph
            saveElement<GraphElement>(groupId, group.labelInfos, labelIdList,createTime)
            // line
            saveElement<LineElement>(groupId, group.labelInfos, labelIdList,createTime)
            // barcode
            saveElement<BarcodeElement>(groupId, group.labelInfos, labelIdList,createTime)
            // qrCode
            saveElement<QrCodeElement>(groupId, group.labelInfos, labelIdList,createTime)
            // time
            saveElement<TimeElement>(groupId, group.labelInfos, labelIdList,createTime)
            // table
            saveElement<TableElement>(groupId, group.labelInfos, labelIdList,createTime)
            // border
            saveElement<BorderElement>(groupId, group.labelInfos, labelIdList,createTime){
                    labelIndex,elementIndex,borderElement ->
                saveElementBitmap(groupId,labelIndex,"border",elementIndex,createTime, borderElement.bitmap,borderElement.urlOrPath)?.let {
                    borderElement.urlOrPath = it
                }
            }

            return groupId
        }catch (e:Exception){
            e.printStackTrace()
            // 删除保存的数据
            if(groupId != 0L){
                deleteLabelGroup(groupId)
            }else{
                return null
            }
        }
        return null
    }


    /**
     * 保存Label数据，采用文件+数据库
     */
    private suspend fun saveLabelList(
        groupId:Long,
        labelList:List<LabelInfo>,
        createTime:Long):List<Long> {
        // If the background cannot be loaded or written, or the preview is null or cannot be
        // written, the !! throws. saveLabelGroup then catches it and rolls back. insertAll returns
        // ids in input order, which saveElement relies on when it indexes labelIdList by
        // labelIndex.
        val labelInfoList = labelList.mapIndexed { index, labelInfo ->
            if (!labelInfo.bgUrlOrPath.isNullOrEmpty()) {
                //保存背景
                labelInfo.bgUrlOrPath = saveBgBitmap(groupId,index,labelInfo.bgUrlOrPath!!,createTime)!!
            }

            //保存预览图片
            val preview = labelInfo.preview!!
            labelInfo.previewPath = savePreviewBitmap(groupId,index, preview,createTime)!!
            //转为数据库实体类
            LabelDataMapper.labelToEntity(groupId,index,labelInfo,createTime)
        }

        // 保存到数据库
        return labelDao.insertAll(labelInfoList.toList())
    }

    /**
     * 保存bg
     */
    private fun saveBgBitmap(groupId:Long, labelIndex:Int, urlOrPath: String, createTime:Long):String?{
        // An empty path gives null. For example, group 5, label 0 and createTime 123 give
        // "<files>/label/5/0_gb-123".
        if(urlOrPath.isEmpty())
            return null
        val bitmap = GlideUtils.getUrlToBitmap(getAppContext(), urlOrPath)?:return null
        val filePath = getLabelSaveFilePath(groupId, labelIndex, "_gb-$createTime")
        return if (FileUtils.saveBitmapToFile(bitmap, filePath)) filePath else null
    }

    /**
     * 保存预览图片数据
     */
    private fun savePreviewBitmap(groupId:Long, labelIndex:Int, previewBitmap: Bitmap, createTime:Long):String?{
        // For example, label 1 of group 5 with createTime 123 is written to
        // "<files>/label/5/1_preview-123".
        val filePath = getLabelSaveFilePath(groupId, labelIndex, "_preview-$createTime")
        return if (FileUtils.saveBitmapToFile(previewBitmap, filePath)) filePath else null
    }

    /**
     * 保存元素数据，采用数据库+文件模式
     */
    private suspend inline fun <reified T : LabelElement> saveElement(
        groupId:Long,
        labelList:List<LabelInfo>,
        labelIdList:List<Long>,
        createTime:Long,
        preAction: (Int, Int, T) -> Unit = { _, _, _ -> }
    ):List<Long> {
        val elementList = arrayListOf<ElementEntity>()
        labelList.forEachIndexed { labelIndex, labelInfo ->
            val labelId = labelIdList[labelIndex]
            labelInfo.elementList.forEachIndexed { elementIndex, labelElement ->
                if (labelElement is T) {
                    preAction(labelIndex, elementIndex, labelElement)
                    //转为Element实体对象
                    LabelDataMapper.elementToEntity(groupId, labelId, elementIndex, labelElement, createTime)?.let {
                        elementList.add(it)
                    }
                }
            }
        }
        return if (elementList.isEmpty()) emptyList() else elementDao.insertElement(elementList)
    }

    /**
     * A null or recycled bitmap cannot be written, so it is reloaded from urlOrPath, and null is
     * returned if that fails. For example, label 2, element 3 and tag "image" give the file name
     * "2_image_3-123".
     */
    private fun saveElementBitmap(groupId:Long, labelIndex:Int, elementTag:String, elementIndex:Int, createTime:Long, bitmap: Bitmap? , urlOrPath:String?):String?{
        val bitmapTmp = if (bitmap == null || bitmap.isRecycled) {
            //为空或回收了的就重新加载
            GlideUtils.getUrlToBitmap(getAppContext(), urlOrPath)?:return null
        } else bitmap
        val filePath = getLabelSaveFilePath(groupId, labelIndex, "_${elementTag}_$elementIndex-$createTime")
        return if (FileUtils.saveBitmapToFile(bitmapTmp, filePath)) filePath else null
    }

    /**
     * Creates the folder on demand. Deletion also goes through here, so a missing folder is
     * created just before it is removed.
     */
    private fun getLabelGroupDirPath(groupId:Long):String {
        val file = File("${FileUtils.getFilesDirPath()}/label/$groupId")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.path
    }

    /**
     * The path is the group folder, a separator, the label index and the suffix.
     */
    private fun getLabelSaveFilePath(groupId:Long, labelIndex:Int, suffix:String) = getLabelGroupDirPath(groupId)+File.separator+"$labelIndex$suffix"

    /**
     * 保存组数据
     * @param saveType 保存类型
     * @param group 标签组
     * @param createTime 创建时间
     * @return 标签组id
     */
    private suspend fun saveGroup(saveType:Int,group:LabelGroup,createTime:Long):Long {
        // saveType is set on the mapped entity before insert, overriding whatever groupToEntity
        // put there. The insert returns the new row id.
        return groupDao.insert(LabelDataMapper.groupToEntity(group, createTime).also {
            it.saveType = saveType
        })
    }

    /**
     * 删除标签组
     * @param groupId 标签组id
     * @return 是否删除成功
     */
    private suspend fun deleteLabelGroup(groupId:Long):Boolean {
        // Rows are removed before the folder, and the result comes from the folder deletion. Any
        // exception returns false.
        return try {
            groupDao.deleteById(groupId)
            labelDao.deleteByGroupId(groupId)
            elementDao.deleteByGroupId(groupId)
            FileUtils.deleteFileOrDir(getLabelGroupDirPath(groupId))
        }catch (e:Exception){
            e.printStackTrace()
            false
        }
    }

}
