/*
 * Deletes rows matching one id through one of two DAO implementations, picked by action, and
 * returns how many rows changed. call() takes the chosen DAO's database and its shared delete
 * statement. It binds rowId to the first parameter and runs the statement inside a transaction.
 * Finally it returns the statement to the DAO for reuse.
 */
package com.torvevel.tplprinter.label.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable implements Callable {
    // 0 targets LabelDao_Impl, any other value LabelGroupDao_Impl
    public final int action;
    /**
     * Held as Object because its type depends on action; call() casts it, so a DAO that does not
     * match the action throws ClassCastException.
     */
    public final Object dao;
    /**
     * Bound to parameter 1 of the shared statement in either branch.
     */
    public final long rowId;

    public DeleteByIdCallable(Object obj, long j, int i) {
        this.action = i;
        this.dao = obj;
        this.rowId = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SharedSQLiteStatement sharedSQLiteStatement;
        SupportSQLiteStatement supportSQLiteStatement;
        RoomDatabase roomDatabase;
        switch (this.action) {
            case 0:
                LabelDao_Impl labelDao_Impl = (LabelDao_Impl) this.dao;
                roomDatabase = labelDao_Impl.__db;
                sharedSQLiteStatement = labelDao_Impl.__deletePreparedStmtOfLabelEntity;
                // acquire hands out the DAO's reusable statement; the outer finally gives it back
                // with release even when the delete throws, so later calls can acquire it again.
                supportSQLiteStatement = sharedSQLiteStatement.acquire();
                supportSQLiteStatement.bindLong(1, this.rowId);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // If execution throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls the change back. A rowId that matches no row
                        // commits and returns 0.
                        Integer valueOf = Integer.valueOf(supportSQLiteStatement.executeUpdateDelete());
                        roomDatabase.setTransactionSuccessful();
                        return Integer.valueOf(valueOf.intValue());
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(supportSQLiteStatement);
                }
            // Every action other than 0, negatives included, lands here and runs the same steps
            // against the group DAO's statement.
            default:
                LabelGroupDao_Impl labelGroupDao_Impl = (LabelGroupDao_Impl) this.dao;
                roomDatabase = labelGroupDao_Impl.__db;
                sharedSQLiteStatement = labelGroupDao_Impl.__deleteStatement;
                supportSQLiteStatement = sharedSQLiteStatement.acquire();
                supportSQLiteStatement.bindLong(1, this.rowId);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        Integer valueOf2 = Integer.valueOf(supportSQLiteStatement.executeUpdateDelete());
                        roomDatabase.setTransactionSuccessful();
                        return Integer.valueOf(valueOf2.intValue());
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(supportSQLiteStatement);
                }
        }
    }
}
