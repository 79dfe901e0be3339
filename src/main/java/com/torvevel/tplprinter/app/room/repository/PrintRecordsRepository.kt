/*
 * Wraps a print-records DAO in suspend functions for inserting, listing, filtering and deleting
 * records. Each read moves the DAO call onto the IO dispatcher and returns its list unchanged.
 */
package com.torvevel.tplprinter.app.room.repository

import com.torvevel.tplprinter.app.room.dao.PrintRecordsDao
import com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrintRecordsRepository (private val printRecordsDao: PrintRecordsDao) {

    /**
     * Insert and deleteFromIdentification call the DAO on the caller's dispatcher with no
     * withContext switch, unlike the reads.
     */
    suspend fun insert(PrintRecordsEntities : List<PrintRecordsEntities>) { printRecordsDao.insert(PrintRecordsEntities)}

    suspend fun getAll(): List<PrintRecordsEntities> = withContext(Dispatchers.IO) {
        printRecordsDao.getAll()
    }

    suspend fun getAllSortDesc(): List<PrintRecordsEntities> = withContext(Dispatchers.IO) {
        printRecordsDao.getAllSortDesc()
    }

    suspend fun getPrintRecordsFrom(selectedMyTempIndex: Long) : List<PrintRecordsEntities> = withContext(Dispatchers.IO) {
        printRecordsDao.getPrintRecordsFrom(selectedMyTempIndex)
    }

    suspend fun deleteFromIdentification(identification: Long) { printRecordsDao.deleteFromIdentification(identification) }

}
