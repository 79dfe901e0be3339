/*
 * Provides suspending data access to the print records table on a held RoomDatabase. getAll reads
 * every row and deleteAll runs a DaoDeleteTask. Each method builds a task object and passes it,
 * with the caller's continuation, to CoroutinesRoom.execute, which runs it on Room's executor and
 * resumes the continuation with the result.
 */
package com.torvevel.tplprinter.app.room.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities;
import com.torvevel.tplprinter.label.database.dao.DaoQueryTask;
import com.torvevel.tplprinter.label.database.dao.LabelDeleteStatement;

import java.util.Collections;
import java.util.List;

import daotask.DaoDeleteTask;
import kotlin.coroutines.Continuation;

public final class PrintRecordsDao_Impl implements PrintRecordsDao {
    /**
     * Shared by every call and passed to the task objects through this.
     */
    public final RoomDatabase database;
    public final LabelDeleteStatement deleteStatement;

    public PrintRecordsDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // the number selects which statement variant is used
        this.deleteStatement = new LabelDeleteStatement(roomDatabase, 2);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Reports that no type converters are needed, since the table's columns map directly.
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        DaoDeleteTask task = new DaoDeleteTask(3, this);
        // Passing true runs the delete task inside a database transaction.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<PrintRecordsEntities>> continuation) {
        // The argument count is 0 because the SQL has no placeholders.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM printrecordsentities", 0);
        // The signal lets Room cancel the running query if the calling coroutine is cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        DaoQueryTask task = new DaoQueryTask(4, this, acquire);
        // Passing false means the read runs without a transaction.
        return CoroutinesRoom.execute(this.database, false, signal, task, continuation);
    }
}
