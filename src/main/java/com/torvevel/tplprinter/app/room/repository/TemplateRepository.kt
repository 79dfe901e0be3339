/*
 * Passes template inserts, reads and deletes through to a template DAO. The three reads run on the
 * IO dispatcher, while insert and delete stay on the caller's context.
 */
package com.torvevel.tplprinter.app.room.repository

import com.torvevel.tplprinter.app.room.dao.TemplateDao
import com.torvevel.tplprinter.app.room.entities.TemplateEntities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TemplateRepository (private val myTemplateDao: TemplateDao) {

    suspend fun insert(templateEntities : List<TemplateEntities>) { myTemplateDao.insert(templateEntities)}

    suspend fun getAll(): List<TemplateEntities> = withContext(Dispatchers.IO) {
        // orEmpty turns a null DAO result into an empty list; the sorted and filtered reads have
        // no such guard.
        myTemplateDao.getAll().orEmpty()
    }

    suspend fun getAllSortDesc(): List<TemplateEntities> = withContext(Dispatchers.IO) {
        myTemplateDao.getAllSortDesc()
    }

    suspend fun getMyTemplateFrom(selectedMyTempIndex: Long) : List<TemplateEntities> = withContext(Dispatchers.IO) {
        myTemplateDao.getMyTemplateFrom(selectedMyTempIndex)
    }

    suspend fun deleteFromIdentification(identification: Long) { myTemplateDao.deleteFromIdentification(identification) }

}
