/*
 * Wraps one lazily built Room database in a process-wide singleton and sends calls to either the
 * print-record or the template repository, picked by a type flag where 0 means print records and
 * any other value means templates. Reads group rows by identification and keep the first row for
 * each key. The two insert methods first trim the grouped set when it holds exactly 20 keys, then
 * insert the new list.
 */
package com.torvevel.tplprinter.app.room

import androidx.room.Room
import com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities
import com.torvevel.tplprinter.app.room.entities.TemplateEntities
import com.torvevel.tplprinter.app.room.repository.PrintRecordsRepository
import com.torvevel.tplprinter.app.room.repository.TemplateRepository
import ja.burhanrashid52.photoeditor.LabelViewData
import me.hgj.mvvmhelper.base.appContext

class RoomUtils private constructor() {

    /**
     * The database opens only when a repository is first used; fallbackToDestructiveMigration
     * drops existing data on a schema version change instead of failing.
     */
    private val database = lazy {
        Room.databaseBuilder(appContext, AppDatabase::class.java, "app_database")
            .fallbackToDestructiveMigration()
            .build()
    }

    private val printRecordsRepository = lazy { PrintRecordsRepository(database.value.printRecordsDao()) }
    suspend fun getPrintRecordsAll(): List<PrintRecordsEntities> = printRecordsRepository.value.getAll()


    private val templateRepository = lazy { TemplateRepository(database.value.myTemplateDao()) }


    suspend fun deleteFromIdentification(type:Int,identification: Long) {
        if(type == 0) {
            printRecordsRepository.value.deleteFromIdentification(identification)
        }else {
            templateRepository.value.deleteFromIdentification(identification)
        }
    }

    /**
     * 根据类型按时间排序并去重
     */
    suspend fun getAllSortDesc(type:Int):LinkedHashMap<Long, LabelViewData> {

        // LinkedHashMap keeps insertion order, so keys follow the repository's order and a
        // repeated identification keeps only its first row; identifications 5, 5, 3 yield keys 5
        // then 3.
        return LinkedHashMap<Long, LabelViewData>().also { r ->

            if(type == 0) {
                printRecordsRepository.value.getAllSortDesc().forEach {
                    if (!r.containsKey(it.identification)) {
                        r[it.identification] = it
                    }
                }
            }else {
                templateRepository.value.getAllSortDesc().forEach {
                    if (!r.containsKey(it.identification)) {
                        r[it.identification] = it
                    }
                }
            }


        }

    }



    suspend fun getFromIdentification(type:Int,identification: Long): List<LabelViewData>  {

        return if(type == 0) {
            printRecordsRepository.value.getPrintRecordsFrom(identification)
        }else {
            templateRepository.value.getMyTemplateFrom(identification)
        }


    }

    suspend fun insertPrintRecordsList(roomType:Int,list: List<PrintRecordsEntities>) {
        getAllSortDesc(roomType).run {
            // Only an exact count of 20 triggers removal; with keys 1..20 in that order, rows with
            // identification 20 are deleted before the insert.
            if (size == 20) {
                // drop the oldest entry to keep at most 20
                val targetKey = keys.toTypedArray()[keys.size - 1]
                printRecordsRepository.value.deleteFromIdentification(targetKey)
            }

        }
        printRecordsRepository.value.insert(list)
    }

    suspend fun insertTemplateList(roomType:Int,list: List<TemplateEntities>) {
        getAllSortDesc(roomType).run {
            if (size == 20) {
                // drop the oldest entry to keep at most 20
                val targetKey = keys.toTypedArray()[keys.size - 1]
                templateRepository.value.deleteFromIdentification(targetKey)
            }

        }
        templateRepository.value.insert(list)
    }


    companion object {
        @Volatile
        private var instance: RoomUtils? = null

        fun getInstance(): RoomUtils =
            instance ?: synchronized(this) {
                instance ?: RoomUtils().also { instance = it }
            }
    }

}
