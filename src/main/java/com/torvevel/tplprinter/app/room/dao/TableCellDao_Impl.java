/*
 * Provides suspending access to table cells on a held RoomDatabase. getFromTableId returns the
 * cells of one table, and deleteAll runs a DaoDeleteTask. Both build a task object and hand it,
 * with the caller's continuation, to CoroutinesRoom.execute, which resumes the continuation when
 * the task finishes.
 */
package com.torvevel.tplprinter.app.room.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.torvevel.tplprinter.app.room.entities.TableCellEntities;
import com.torvevel.tplprinter.label.database.dao.DaoQueryTask;
import com.torvevel.tplprinter.label.database.dao.LabelDeleteStatement;

import java.util.Collections;
import java.util.List;

import daotask.DaoDeleteTask;
import kotlin.coroutines.Continuation;

public final class TableCellDao_Impl implements TableCellDao {
    public final RoomDatabase database;
    public final LabelDeleteStatement deleteStatement;

    public TableCellDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // the number selects which statement variant is used
        this.deleteStatement = new LabelDeleteStatement(roomDatabase, 3);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed for these queries.
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        DaoDeleteTask task = new DaoDeleteTask(4, this);
        // Passing true runs the delete inside a transaction.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    @Override
    public Object getFromTableId(final int i, Continuation<? super List<TableCellEntities>> continuation) {
        // One placeholder, so the argument count is 1. ORDER BY `index` returns a table's cells in
        // ascending index order; with tableId 7 only rows whose tableId is 7 come back.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `TableCellEntities` WHERE `tableId` = ? ORDER BY `index`", 1);
        // Binding uses 1-based positions, and the int id is widened to long.
        acquire.bindLong(1, i);
        // Lets the query be cancelled along with the calling coroutine.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        DaoQueryTask task = new DaoQueryTask(5, this, acquire);
        // The read runs outside a transaction.
        return CoroutinesRoom.execute(this.database, false, signal, task, continuation);
    }
}
