/*
 * Runs one of two batch operations on the label DAO, picked by action, each inside a database
 * transaction. Action 0 hands the list to the DAO's insertion adapter and returns the new row ids.
 * Any other action treats the list as Long group ids and builds a DELETE with one placeholder per
 * id. It then binds the ids in list order and returns the number of rows removed.
 */
package com.torvevel.tplprinter.label.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class LabelBatchCallable implements Callable {
    // 0 inserts the label entities, any other value deletes labels by group id
    public final int action;
    public final LabelDao_Impl dao;
    /**
     * Holds entities for the insert branch and Long group ids for the delete branch; one field
     * serves both.
     */
    public final List entities;

    public LabelBatchCallable(LabelDao_Impl labelDao_Impl, List list, int i) {
        this.action = i;
        this.dao = labelDao_Impl;
        this.entities = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.action) {
            case 0:
                LabelDao_Impl labelDao_Impl = this.dao;
                RoomDatabase roomDatabase = labelDao_Impl.__db;
                roomDatabase.beginTransaction();
                try {
                    // The ids come back in the order of the entities. If any insert throws, the
                    // transaction is never marked successful, and endTransaction rolls back the
                    // whole batch.
                    List ids = labelDao_Impl.__elementEntityInsertionAdapterOfLabelEntity.insertAndReturnIdsList(this.entities);
                    roomDatabase.setTransactionSuccessful();
                    return ids;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM `label` WHERE `group_id` IN (");
                // One placeholder per id, so three ids give IN (?,?,?), and the loop below binds
                // them at indexes 1, 2 and 3.
                StringUtil.appendPlaceholders(newStringBuilder, this.entities.size());
                newStringBuilder.append(")");
                String sb = newStringBuilder.toString();
                LabelDao_Impl labelDao_Impl2 = this.dao;
                SupportSQLiteStatement compileStatement = labelDao_Impl2.__db.compileStatement(sb);
                Iterator it = this.entities.iterator();
                int i = 1;
                while (it.hasNext()) {
                    // A non-Long element throws ClassCastException here, and a null one throws
                    // NullPointerException when unboxed on the next line. Both happen before the
                    // transaction begins.
                    Long l = (Long) it.next();
                    compileStatement.bindLong(i, l.longValue());
                    i++;
                }
                RoomDatabase roomDatabase2 = labelDao_Impl2.__db;
                roomDatabase2.beginTransaction();
                try {
                    Integer valueOf = Integer.valueOf(compileStatement.executeUpdateDelete());
                    roomDatabase2.setTransactionSuccessful();
                    return Integer.valueOf(valueOf.intValue());
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
