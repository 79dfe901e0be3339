/*
 * Runs a prepared label-group query on the group DAO's database and turns the cursor into the
 * shape that action selects. Case 0 maps the first row to a LabelGroupEntity, or returns null when
 * there are no rows. Case 1 reads the first column of each row as a Long id. Every other action
 * maps all rows to a list of LabelGroupEntity. Each branch closes the cursor and releases the
 * query in finally, returning the query to Room's pool, so one instance serves a single call.
 */
package com.torvevel.tplprinter.label.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torvevel.tplprinter.label.database.entity.LabelGroupEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LabelGroupQueryCallable implements Callable {
    // 0 reads one group, 1 reads a list of ids, any other value reads all matching groups
    public final int action;
    public final LabelGroupDao_Impl dao;
    /**
     * Built by the caller; call() runs it and then releases it in every branch.
     */
    public final RoomSQLiteQuery statement;

    public LabelGroupQueryCallable(LabelGroupDao_Impl labelGroupDao_Impl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.action = i;
        this.dao = labelGroupDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        long j;
        switch (this.action) {
            case 0:
                RoomDatabase roomDatabase = this.dao.__db;
                RoomSQLiteQuery roomSQLiteQuery = this.statement;
                // false skips copying the cursor, and null passes no cancellation signal.
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // Indexes are looked up by column name once, so the result columns may come in
                    // any order. A missing column throws IllegalArgumentException before any row
                    // is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "save_type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "group_name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "group_type");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "label_count");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "col_distance");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "is_repeat");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
                    LabelGroupEntity labelGroupEntity = null;
                    // Only the first row is mapped; extra rows are ignored.
                    if (query.moveToFirst()) {
                        // A NULL id becomes a null Long instead of the 0 that getLong would give.
                        Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                        int i = query.getInt(columnIndexOrThrow2);
                        String string = query.getString(columnIndexOrThrow3);
                        int i2 = query.getInt(columnIndexOrThrow4);
                        int i3 = query.getInt(columnIndexOrThrow5);
                        float f = query.getFloat(columnIndexOrThrow6);
                        // is_repeat is stored as an integer, and any nonzero value maps to true,
                        // so 2 reads as true just as 1 does.
                        boolean z = query.getInt(columnIndexOrThrow7) != 0;
                        j = query.getLong(columnIndexOrThrow8);
                        labelGroupEntity = new LabelGroupEntity(valueOf, i, string, i2, i3, f, z, j);
                    }
                    return labelGroupEntity;
                } finally {
                    // Both steps run on every exit, including an exception thrown while mapping a
                    // row.
                    query.close();
                    roomSQLiteQuery.release();
                }
            case 1:
                Cursor query2 = DBUtil.query(this.dao.__db, this.statement, false, null);
                try {
                    // getCount sizes the list up front; the loop then reads column 0 of each row
                    // as an id, whatever that column is named.
                    ArrayList arrayList = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        arrayList.add(Long.valueOf(query2.getLong(0)));
                    }
                    return arrayList;
                } finally {
                    query2.close();
                    this.statement.release();
                }
            // Every action other than 0 or 1, negatives included, lands here. Rows become entities
            // in cursor order, and an empty result returns an empty list, not null.
            default:
                Cursor query3 = DBUtil.query(this.dao.__db, this.statement, false, null);
                try {
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query3, "save_type");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query3, "group_name");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query3, "group_type");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query3, "label_count");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query3, "col_distance");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query3, "is_repeat");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query3, "create_time");
                    ArrayList arrayList2 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        Long valueOf2 = query3.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query3.getLong(columnIndexOrThrow9));
                        int i4 = query3.getInt(columnIndexOrThrow10);
                        String string2 = query3.getString(columnIndexOrThrow11);
                        int i5 = query3.getInt(columnIndexOrThrow12);
                        int i6 = query3.getInt(columnIndexOrThrow13);
                        float f2 = query3.getFloat(columnIndexOrThrow14);
                        boolean z2 = query3.getInt(columnIndexOrThrow15) != 0;
                        arrayList2.add(new LabelGroupEntity(valueOf2, i4, string2, i5, i6, f2, z2, query3.getLong(columnIndexOrThrow16)));
                    }
                    return arrayList2;
                } finally {
                    query3.close();
                    this.statement.release();
                }
        }
    }
}
