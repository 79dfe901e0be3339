/*
 * Loads label elements of one kind by running a prepared Room statement against the DAO's database
 * and turning each result row into an entity object. call() picks the mapping from queryType: 0
 * text, 1 image, 2 material, 3 graph, 4 line, 5 barcode, 6 QR code, 7 time, 8 table, and any other
 * value border. Types 6 to 8 go through private helpers, and the rest are mapped inline. Each path
 * opens the cursor, resolves column indexes by name, fills a list presized to the row count, then
 * closes the cursor and releases the statement in a finally block. Because the statement is
 * released at the end, each instance serves a single call.
 */
package com.torvevel.tplprinter.label.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torvevel.tplprinter.label.database.entity.BarcodeElementEntity;
import com.torvevel.tplprinter.label.database.entity.BorderElementEntity;
import com.torvevel.tplprinter.label.database.entity.GraphElementEntity;
import com.torvevel.tplprinter.label.database.entity.ImageElementEntity;
import com.torvevel.tplprinter.label.database.entity.LineElementEntity;
import com.torvevel.tplprinter.label.database.entity.MaterialElementEntity;
import com.torvevel.tplprinter.label.database.entity.QrCodeElementEntity;
import com.torvevel.tplprinter.label.database.entity.TableElementEntity;
import com.torvevel.tplprinter.label.database.entity.TextElementEntity;
import com.torvevel.tplprinter.label.database.entity.TimeElementEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * As a Callable, the query runs only when call() is invoked, on whatever thread invokes it. The
 * result is a raw list returned as Object, and its element type depends on queryType. The compiler
 * does not check that type, so a caller must cast to the list that matches the type it passed in.
 */
public final class ElementListLoader implements Callable {
    // Selects which element type the query result is mapped to.
    public final int queryType;
    /**
     * Supplies the RoomDatabase through its __db field. Each branch reads that field at call time
     * instead of holding it from the constructor.
     */
    public final LabelElementDao_Impl dao;
    /**
     * The prepared query with its arguments already bound. It is run as is and released after one
     * run, so it must not be shared with another loader or used by the caller after call()
     * returns.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Only stores the three inputs; no query runs until call(). The int i becomes queryType and
     * must match the columns the statement returns, because each branch looks its columns up by
     * name and getColumnIndexOrThrow throws when one is missing. For example, a text query handed
     * to a loader built with 4 fails at once on the missing line_width column.
     */
    public ElementListLoader(LabelElementDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.queryType = i;
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Maps QR code rows for queryType 6. The format and content columns go to the constructor, the
     * ten shared columns go through setters, and the resulting list of QrCodeElementEntity is
     * returned as Object.
     */
    private final Object queryQrCodeElements() {
        RoomDatabase roomDatabase = this.dao.__db;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        // The false argument tells DBUtil not to copy the cursor into memory first, and null
        // passes no cancellation signal. Rows are therefore read straight from the live cursor
        // until it is closed in the finally block.
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Indexes are looked up once per query, before the loop, and reused for every row. A
            // missing column throws here, before any row is read, and the finally block still
            // closes the cursor and releases the statement.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "format");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "content");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "group_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "label_id");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "index");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "left");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "top");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "degree");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            // Presized to the row count, so adding rows never grows the backing array. An empty
            // result gives a capacity of 0, and the method returns an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // moveToNext starts before the first row and returns false after the last, so each row
            // is visited once. With 3 rows the body runs 3 times, and the list ends with 3
            // entities in cursor order.
            while (query.moveToNext()) {
                // Constructor arguments are positional, so their order must match the entity
                // constructor: format first, then content.
                QrCodeElementEntity qrCodeElementEntity = new QrCodeElementEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2));
                // id is the only shared column checked for NULL. A NULL id becomes a null Long,
                // and a stored 42 becomes Long.valueOf(42). The other shared columns are read as
                // primitives without a check.
                qrCodeElementEntity.setId(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3)));
                // The remaining nine shared columns (group_id, label_id, index, left, top, width,
                // height, degree, create_time) are copied in the same order in every mapping. A
                // change to these common columns has to be repeated in each branch and helper.
                qrCodeElementEntity.setGroupId(query.getLong(columnIndexOrThrow4));
                qrCodeElementEntity.setLabelId(query.getLong(columnIndexOrThrow5));
                qrCodeElementEntity.setIndex(query.getInt(columnIndexOrThrow6));
                qrCodeElementEntity.setLeft(query.getFloat(columnIndexOrThrow7));
                qrCodeElementEntity.setTop(query.getFloat(columnIndexOrThrow8));
                qrCodeElementEntity.setWidth(query.getFloat(columnIndexOrThrow9));
                qrCodeElementEntity.setHeight(query.getFloat(columnIndexOrThrow10));
                qrCodeElementEntity.setDegree(query.getFloat(columnIndexOrThrow11));
                qrCodeElementEntity.setCreateTime(query.getLong(columnIndexOrThrow12));
                arrayList.add(qrCodeElementEntity);
            }
            // Returning from inside try still runs the finally block first. The caller therefore
            // receives a list of entities holding copied values, with the cursor already closed.
            return arrayList;
        } finally {
            // The cursor is closed before the statement is released. Both steps run whether the
            // loop finished or a column lookup or read threw.
            query.close();
            // Release hands the statement back to Room's shared statement pool, where it may be
            // given to another query. A second call() on this instance would then run a statement
            // it no longer owns.
            roomSQLiteQuery.release();
        }
    }

    /**
     * Maps time element rows for queryType 7. The format, timestamp and text_size columns fill the
     * constructor in that order, with timestamp read as a long and text_size as a float.
     */
    private final Object queryTimeElements() {
        RoomDatabase roomDatabase = this.dao.__db;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Time columns are resolved in constructor order, then the ten shared ones. That makes
            // 13 lookups in all, and any of them throws if the result lacks that name.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "format");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "text_size");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "group_id");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "label_id");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "index");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "left");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "top");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "degree");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                TimeElementEntity timeElementEntity = new TimeElementEntity(query.getString(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getFloat(columnIndexOrThrow3));
                // id uses the same NULL-to-null rule as every other mapping. Only the index
                // variable differs: here id is the fourth lookup, while in the QR code mapping it
                // is the third.
                timeElementEntity.setId(query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4)));
                timeElementEntity.setGroupId(query.getLong(columnIndexOrThrow5));
                timeElementEntity.setLabelId(query.getLong(columnIndexOrThrow6));
                timeElementEntity.setIndex(query.getInt(columnIndexOrThrow7));
                timeElementEntity.setLeft(query.getFloat(columnIndexOrThrow8));
                timeElementEntity.setTop(query.getFloat(columnIndexOrThrow9));
                timeElementEntity.setWidth(query.getFloat(columnIndexOrThrow10));
                timeElementEntity.setHeight(query.getFloat(columnIndexOrThrow11));
                timeElementEntity.setDegree(query.getFloat(columnIndexOrThrow12));
                timeElementEntity.setCreateTime(query.getLong(columnIndexOrThrow13));
                arrayList.add(timeElementEntity);
            }
            return arrayList;
        } finally {
            query.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Maps table rows for queryType 8, the widest mapping. Fourteen table-specific columns feed
     * the constructor, and the ten shared columns are then set through setters.
     */
    private final Object queryTableElements() {
        // Holds the is_strikethrough flag. It is filled by an explicit if/else while the other
        // three style flags use inline comparisons; both forms give the same result.
        boolean z;
        RoomDatabase roomDatabase = this.dao.__db;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // row_count and col_count are read as ints and passed through without a range check. A
            // zero or negative value reaches the entity exactly as stored.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "row_count");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "col_count");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "line_width");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "dash_intervals_json");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "text_size");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "word_space");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "line_space");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "align");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_bold");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_italic");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_underline");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_strikethrough");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "content_json");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "non_auto_break_json");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "group_id");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "label_id");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "index");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "left");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "top");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "degree");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Values are read into locals in constructor order: row_count, col_count,
                // line_width, dash_intervals_json, text_size, word_space, line_space, align, then
                // the four style flags.
                int i2 = query.getInt(columnIndexOrThrow);
                int i3 = query.getInt(columnIndexOrThrow2);
                float f = query.getFloat(columnIndexOrThrow3);
                // dash_intervals_json is nullable: a NULL cell yields a null String instead of
                // being read with getString. The same rule applies below to content_json and
                // non_auto_break_json.
                String string = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                float f2 = query.getFloat(columnIndexOrThrow5);
                float f3 = query.getFloat(columnIndexOrThrow6);
                float f4 = query.getFloat(columnIndexOrThrow7);
                int i4 = query.getInt(columnIndexOrThrow8);
                // SQLite has no boolean type, so flags are stored as integers and any nonzero
                // value counts as true. A stored 1 gives true, 0 gives false, and 2 would also
                // give true.
                boolean z2 = query.getInt(columnIndexOrThrow9) != 0;
                boolean z3 = query.getInt(columnIndexOrThrow10) != 0;
                boolean z4 = query.getInt(columnIndexOrThrow11) != 0;
                if (query.getInt(columnIndexOrThrow12) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                // The last two arguments are resolved inline with the same NULL check. The
                // argument order must stay aligned with TableElementEntity's constructor. A
                // swapped pair of same-typed values, such as text_size and word_space, would still
                // compile and would store each value in the other's field.
                TableElementEntity tableElementEntity = new TableElementEntity(i2, i3, f, string, f2, f3, f4, i4, z2, z3, z4, z, query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                // After construction, the ten shared columns are applied in the same order as in
                // every other mapping, and id stays null when its cell is NULL.
                tableElementEntity.setId(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15)));
                tableElementEntity.setGroupId(query.getLong(columnIndexOrThrow16));
                tableElementEntity.setLabelId(query.getLong(columnIndexOrThrow17));
                tableElementEntity.setIndex(query.getInt(columnIndexOrThrow18));
                tableElementEntity.setLeft(query.getFloat(columnIndexOrThrow19));
                tableElementEntity.setTop(query.getFloat(columnIndexOrThrow20));
                tableElementEntity.setWidth(query.getFloat(columnIndexOrThrow21));
                tableElementEntity.setHeight(query.getFloat(columnIndexOrThrow22));
                tableElementEntity.setDegree(query.getFloat(columnIndexOrThrow23));
                tableElementEntity.setCreateTime(query.getLong(columnIndexOrThrow24));
                arrayList.add(tableElementEntity);
            }
            return arrayList;
        } finally {
            query.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Dispatches on queryType and returns the list built by the matching branch. Types 0 to 5 and
     * the default are mapped inline here, and 6 to 8 by the helpers above. Every branch returns
     * from inside its try, so no case falls through to the next.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.queryType) {
            // Text elements: sixteen columns feed the constructor, among them the nullable
            // typeface, prefix, suffix, start_value and step_value.
            case 0:
                RoomDatabase roomDatabase0 = this.dao.__db;
                RoomSQLiteQuery roomSQLiteQuery0 = this.statement;
                // Same cursor setup as every other branch: no copy into memory and no cancellation
                // signal.
                Cursor query0 = DBUtil.query(roomDatabase0, roomSQLiteQuery0, false, null);
                try {
                    // Text column names are looked up in the order they are passed to the
                    // constructor, followed by the ten shared columns.
                    int columnIndexOrThrow75 = CursorUtil.getColumnIndexOrThrow(query0, "text");
                    int columnIndexOrThrow76 = CursorUtil.getColumnIndexOrThrow(query0, "text_size");
                    int columnIndexOrThrow77 = CursorUtil.getColumnIndexOrThrow(query0, "char_space");
                    int columnIndexOrThrow78 = CursorUtil.getColumnIndexOrThrow(query0, "line_space");
                    int columnIndexOrThrow79 = CursorUtil.getColumnIndexOrThrow(query0, "align");
                    int columnIndexOrThrow80 = CursorUtil.getColumnIndexOrThrow(query0, "is_bold");
                    int columnIndexOrThrow81 = CursorUtil.getColumnIndexOrThrow(query0, "is_italic");
                    int columnIndexOrThrow82 = CursorUtil.getColumnIndexOrThrow(query0, "is_underline");
                    int columnIndexOrThrow83 = CursorUtil.getColumnIndexOrThrow(query0, "is_strikethrough");
                    int columnIndexOrThrow84 = CursorUtil.getColumnIndexOrThrow(query0, "is_invert");
                    int columnIndexOrThrow85 = CursorUtil.getColumnIndexOrThrow(query0, "typeface");
                    int columnIndexOrThrow86 = CursorUtil.getColumnIndexOrThrow(query0, "prefix");
                    int columnIndexOrThrow87 = CursorUtil.getColumnIndexOrThrow(query0, "suffix");
                    int columnIndexOrThrow88 = CursorUtil.getColumnIndexOrThrow(query0, "start_value");
                    int columnIndexOrThrow89 = CursorUtil.getColumnIndexOrThrow(query0, "step_value");
                    int columnIndexOrThrow90 = CursorUtil.getColumnIndexOrThrow(query0, "serial_num_length");
                    int columnIndexOrThrow91 = CursorUtil.getColumnIndexOrThrow(query0, "id");
                    int columnIndexOrThrow92 = CursorUtil.getColumnIndexOrThrow(query0, "group_id");
                    int columnIndexOrThrow93 = CursorUtil.getColumnIndexOrThrow(query0, "label_id");
                    int columnIndexOrThrow94 = CursorUtil.getColumnIndexOrThrow(query0, "index");
                    int columnIndexOrThrow95 = CursorUtil.getColumnIndexOrThrow(query0, "left");
                    int columnIndexOrThrow96 = CursorUtil.getColumnIndexOrThrow(query0, "top");
                    int columnIndexOrThrow97 = CursorUtil.getColumnIndexOrThrow(query0, "width");
                    int columnIndexOrThrow98 = CursorUtil.getColumnIndexOrThrow(query0, "height");
                    int columnIndexOrThrow99 = CursorUtil.getColumnIndexOrThrow(query0, "degree");
                    int columnIndexOrThrow100 = CursorUtil.getColumnIndexOrThrow(query0, "create_time");
                    ArrayList arrayList0 = new ArrayList(query0.getCount());
                    while (query0.moveToNext()) {
                        // start_value and step_value become Integer objects so that NULL can be
                        // kept as null: a NULL start_value gives null, while 5 gives
                        // Integer.valueOf(5). serial_num_length is read as a plain int with no
                        // NULL check. The five flags from is_bold to is_invert use the
                        // nonzero-is-true rule.
                        TextElementEntity textElementEntity = new TextElementEntity(query0.getString(columnIndexOrThrow75), query0.getFloat(columnIndexOrThrow76), query0.getFloat(columnIndexOrThrow77), query0.getFloat(columnIndexOrThrow78), query0.getInt(columnIndexOrThrow79), query0.getInt(columnIndexOrThrow80) != 0, query0.getInt(columnIndexOrThrow81) != 0, query0.getInt(columnIndexOrThrow82) != 0, query0.getInt(columnIndexOrThrow83) != 0, query0.getInt(columnIndexOrThrow84) != 0, query0.isNull(columnIndexOrThrow85) ? null : query0.getString(columnIndexOrThrow85), query0.isNull(columnIndexOrThrow86) ? null : query0.getString(columnIndexOrThrow86), query0.isNull(columnIndexOrThrow87) ? null : query0.getString(columnIndexOrThrow87), query0.isNull(columnIndexOrThrow88) ? null : Integer.valueOf(query0.getInt(columnIndexOrThrow88)), query0.isNull(columnIndexOrThrow89) ? null : Integer.valueOf(query0.getInt(columnIndexOrThrow89)), query0.getInt(columnIndexOrThrow90));
                        textElementEntity.setId(query0.isNull(columnIndexOrThrow91) ? null : Long.valueOf(query0.getLong(columnIndexOrThrow91)));
                        textElementEntity.setGroupId(query0.getLong(columnIndexOrThrow92));
                        textElementEntity.setLabelId(query0.getLong(columnIndexOrThrow93));
                        textElementEntity.setIndex(query0.getInt(columnIndexOrThrow94));
                        textElementEntity.setLeft(query0.getFloat(columnIndexOrThrow95));
                        textElementEntity.setTop(query0.getFloat(columnIndexOrThrow96));
                        textElementEntity.setWidth(query0.getFloat(columnIndexOrThrow97));
                        textElementEntity.setHeight(query0.getFloat(columnIndexOrThrow98));
                        textElementEntity.setDegree(query0.getFloat(columnIndexOrThrow99));
                        textElementEntity.setCreateTime(query0.getLong(columnIndexOrThrow100));
                        arrayList0.add(textElementEntity);
                    }
                    // The finally block below runs before this list reaches the caller.
                    return arrayList0;
                } finally {
                    // Close and then release, in the same order as every other branch.
                    query0.close();
                    roomSQLiteQuery0.release();
                }
            // Image elements: image_path is the only type-specific column. It is read with
            // getString and passed as the sole constructor argument.
            case 1:
                RoomDatabase roomDatabase = this.dao.__db;
                RoomSQLiteQuery roomSQLiteQuery = this.statement;
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // The image mapping resolves 11 columns: image_path plus the ten shared ones.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "image_path");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "group_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "label_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "index");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "left");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "top");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "degree");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        ImageElementEntity imageElementEntity = new ImageElementEntity(query.getString(columnIndexOrThrow));
                        imageElementEntity.setId(query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2)));
                        imageElementEntity.setGroupId(query.getLong(columnIndexOrThrow3));
                        imageElementEntity.setLabelId(query.getLong(columnIndexOrThrow4));
                        imageElementEntity.setIndex(query.getInt(columnIndexOrThrow5));
                        imageElementEntity.setLeft(query.getFloat(columnIndexOrThrow6));
                        imageElementEntity.setTop(query.getFloat(columnIndexOrThrow7));
                        imageElementEntity.setWidth(query.getFloat(columnIndexOrThrow8));
                        imageElementEntity.setHeight(query.getFloat(columnIndexOrThrow9));
                        imageElementEntity.setDegree(query.getFloat(columnIndexOrThrow10));
                        imageElementEntity.setCreateTime(query.getLong(columnIndexOrThrow11));
                        arrayList.add(imageElementEntity);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            // Material elements have the same single-column shape as images, but are read from
            // material_path into MaterialElementEntity.
            case 2:
                RoomDatabase roomDatabase2 = this.dao.__db;
                RoomSQLiteQuery roomSQLiteQuery2 = this.statement;
                Cursor query2 = DBUtil.query(roomDatabase2, roomSQLiteQuery2, false, null);
                try {
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "material_path");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "group_id");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "label_id");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "index");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "left");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "top");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "degree");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "create_time");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        MaterialElementEntity materialElementEntity = new MaterialElementEntity(query2.getString(columnIndexOrThrow12));
                        materialElementEntity.setId(query2.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow13)));
                        materialElementEntity.setGroupId(query2.getLong(columnIndexOrThrow14));
                        materialElementEntity.setLabelId(query2.getLong(columnIndexOrThrow15));
                        materialElementEntity.setIndex(query2.getInt(columnIndexOrThrow16));
                        materialElementEntity.setLeft(query2.getFloat(columnIndexOrThrow17));
                        materialElementEntity.setTop(query2.getFloat(columnIndexOrThrow18));
                        materialElementEntity.setWidth(query2.getFloat(columnIndexOrThrow19));
                        materialElementEntity.setHeight(query2.getFloat(columnIndexOrThrow20));
                        materialElementEntity.setDegree(query2.getFloat(columnIndexOrThrow21));
                        materialElementEntity.setCreateTime(query2.getLong(columnIndexOrThrow22));
                        arrayList2.add(materialElementEntity);
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                    roomSQLiteQuery2.release();
                }
            // Graph elements: graph_type as an int, line_width as a float, the nullable
            // dash_intervals_json, corner_radius as a float, and is_fill are passed to the
            // constructor in that order.
            case 3:
                RoomDatabase roomDatabase3 = this.dao.__db;
                RoomSQLiteQuery roomSQLiteQuery3 = this.statement;
                Cursor query3 = DBUtil.query(roomDatabase3, roomSQLiteQuery3, false, null);
                try {
                    // Graph columns are resolved before the shared ones. dash_intervals_json is
                    // the only graph column given a NULL check.
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query3, "graph_type");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query3, "line_width");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query3, "dash_intervals_json");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query3, "corner_radius");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query3, "is_fill");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query3, "group_id");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query3, "label_id");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query3, "index");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query3, "left");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query3, "top");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query3, "width");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query3, "height");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query3, "degree");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query3, "create_time");
                    ArrayList arrayList3 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        // corner_radius is the fourth argument and is_fill the fifth. An is_fill
                        // stored as 1 becomes true, and 0 becomes false.
                        GraphElementEntity graphElementEntity = new GraphElementEntity(query3.getInt(columnIndexOrThrow23), query3.getFloat(columnIndexOrThrow24), query3.isNull(columnIndexOrThrow25) ? null : query3.getString(columnIndexOrThrow25), query3.getFloat(columnIndexOrThrow26), query3.getInt(columnIndexOrThrow27) != 0);
                        graphElementEntity.setId(query3.isNull(columnIndexOrThrow28) ? null : Long.valueOf(query3.getLong(columnIndexOrThrow28)));
                        graphElementEntity.setGroupId(query3.getLong(columnIndexOrThrow29));
                        graphElementEntity.setLabelId(query3.getLong(columnIndexOrThrow30));
                        graphElementEntity.setIndex(query3.getInt(columnIndexOrThrow31));
                        graphElementEntity.setLeft(query3.getFloat(columnIndexOrThrow32));
                        graphElementEntity.setTop(query3.getFloat(columnIndexOrThrow33));
                        graphElementEntity.setWidth(query3.getFloat(columnIndexOrThrow34));
                        graphElementEntity.setHeight(query3.getFloat(columnIndexOrThrow35));
                        graphElementEntity.setDegree(query3.getFloat(columnIndexOrThrow36));
                        graphElementEntity.setCreateTime(query3.getLong(columnIndexOrThrow37));
                        arrayList3.add(graphElementEntity);
                    }
                    return arrayList3;
                } finally {
                    query3.close();
                    roomSQLiteQuery3.release();
                }
            // Line elements: line_width and the nullable dash_intervals_json are the only
            // type-specific columns.
            case 4:
                RoomDatabase roomDatabase4 = this.dao.__db;
                RoomSQLiteQuery roomSQLiteQuery4 = this.statement;
                Cursor query4 = DBUtil.query(roomDatabase4, roomSQLiteQuery4, false, null);
                try {
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query4, "line_width");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query4, "dash_intervals_json");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query4, "id");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query4, "group_id");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query4, "label_id");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query4, "index");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query4, "left");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query4, "top");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query4, "width");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query4, "height");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query4, "degree");
                    int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(query4, "create_time");
                    ArrayList arrayList4 = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        // A NULL dash_intervals_json becomes a null String, while line_width is
                        // read as a float without a NULL check.
                        LineElementEntity lineElementEntity = new LineElementEntity(query4.getFloat(columnIndexOrThrow38), query4.isNull(columnIndexOrThrow39) ? null : query4.getString(columnIndexOrThrow39));
                        lineElementEntity.setId(query4.isNull(columnIndexOrThrow40) ? null : Long.valueOf(query4.getLong(columnIndexOrThrow40)));
                        lineElementEntity.setGroupId(query4.getLong(columnIndexOrThrow41));
                        lineElementEntity.setLabelId(query4.getLong(columnIndexOrThrow42));
                        lineElementEntity.setIndex(query4.getInt(columnIndexOrThrow43));
                        lineElementEntity.setLeft(query4.getFloat(columnIndexOrThrow44));
                        lineElementEntity.setTop(query4.getFloat(columnIndexOrThrow45));
                        lineElementEntity.setWidth(query4.getFloat(columnIndexOrThrow46));
                        lineElementEntity.setHeight(query4.getFloat(columnIndexOrThrow47));
                        lineElementEntity.setDegree(query4.getFloat(columnIndexOrThrow48));
                        lineElementEntity.setCreateTime(query4.getLong(columnIndexOrThrow49));
                        arrayList4.add(lineElementEntity);
                    }
                    return arrayList4;
                } finally {
                    query4.close();
                    roomSQLiteQuery4.release();
                }
            // Barcode elements: format and content are read as strings, then text_position and
            // text_align as ints, in that constructor order.
            case 5:
                RoomDatabase roomDatabase5 = this.dao.__db;
                RoomSQLiteQuery roomSQLiteQuery5 = this.statement;
                Cursor query5 = DBUtil.query(roomDatabase5, roomSQLiteQuery5, false, null);
                try {
                    int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(query5, "format");
                    int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(query5, "content");
                    int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(query5, "text_position");
                    int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(query5, "text_align");
                    int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(query5, "id");
                    int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(query5, "group_id");
                    int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(query5, "label_id");
                    int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(query5, "index");
                    int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(query5, "left");
                    int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(query5, "top");
                    int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(query5, "width");
                    int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(query5, "height");
                    int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(query5, "degree");
                    int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(query5, "create_time");
                    ArrayList arrayList5 = new ArrayList(query5.getCount());
                    while (query5.moveToNext()) {
                        // format and content are read with getString without an isNull check,
                        // unlike the nullable text columns in the text branch.
                        BarcodeElementEntity barcodeElementEntity = new BarcodeElementEntity(query5.getString(columnIndexOrThrow50), query5.getString(columnIndexOrThrow51), query5.getInt(columnIndexOrThrow52), query5.getInt(columnIndexOrThrow53));
                        barcodeElementEntity.setId(query5.isNull(columnIndexOrThrow54) ? null : Long.valueOf(query5.getLong(columnIndexOrThrow54)));
                        barcodeElementEntity.setGroupId(query5.getLong(columnIndexOrThrow55));
                        barcodeElementEntity.setLabelId(query5.getLong(columnIndexOrThrow56));
                        barcodeElementEntity.setIndex(query5.getInt(columnIndexOrThrow57));
                        barcodeElementEntity.setLeft(query5.getFloat(columnIndexOrThrow58));
                        barcodeElementEntity.setTop(query5.getFloat(columnIndexOrThrow59));
                        barcodeElementEntity.setWidth(query5.getFloat(columnIndexOrThrow60));
                        barcodeElementEntity.setHeight(query5.getFloat(columnIndexOrThrow61));
                        barcodeElementEntity.setDegree(query5.getFloat(columnIndexOrThrow62));
                        barcodeElementEntity.setCreateTime(query5.getLong(columnIndexOrThrow63));
                        arrayList5.add(barcodeElementEntity);
                    }
                    return arrayList5;
                } finally {
                    query5.close();
                    roomSQLiteQuery5.release();
                }
            // Types 6, 7 and 8 go to the QR code, time and table helpers. These follow the same
            // open, map, close and release steps and return their list directly.
            case 6:
                return queryQrCodeElements();
            case 7:
                return queryTimeElements();
            case 8:
                return queryTableElements();
            // Every value outside 0 to 8, such as 9 or -1, lands here and produces
            // BorderElementEntity objects. An unexpected queryType therefore still runs the
            // statement instead of throwing, provided the result has the columns read below.
            default:
                RoomDatabase roomDatabase6 = this.dao.__db;
                RoomSQLiteQuery roomSQLiteQuery6 = this.statement;
                Cursor query6 = DBUtil.query(roomDatabase6, roomSQLiteQuery6, false, null);
                try {
                    // The border mapping reads its single type-specific value from the image_path
                    // column, so the statement must return a column with that name.
                    int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(query6, "image_path");
                    int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(query6, "id");
                    int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(query6, "group_id");
                    int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(query6, "label_id");
                    int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(query6, "index");
                    int columnIndexOrThrow69 = CursorUtil.getColumnIndexOrThrow(query6, "left");
                    int columnIndexOrThrow70 = CursorUtil.getColumnIndexOrThrow(query6, "top");
                    int columnIndexOrThrow71 = CursorUtil.getColumnIndexOrThrow(query6, "width");
                    int columnIndexOrThrow72 = CursorUtil.getColumnIndexOrThrow(query6, "height");
                    int columnIndexOrThrow73 = CursorUtil.getColumnIndexOrThrow(query6, "degree");
                    int columnIndexOrThrow74 = CursorUtil.getColumnIndexOrThrow(query6, "create_time");
                    // An empty border result still returns an empty list, as every other branch
                    // does.
                    ArrayList arrayList6 = new ArrayList(query6.getCount());
                    while (query6.moveToNext()) {
                        BorderElementEntity borderElementEntity = new BorderElementEntity(query6.getString(columnIndexOrThrow64));
                        borderElementEntity.setId(query6.isNull(columnIndexOrThrow65) ? null : Long.valueOf(query6.getLong(columnIndexOrThrow65)));
                        borderElementEntity.setGroupId(query6.getLong(columnIndexOrThrow66));
                        borderElementEntity.setLabelId(query6.getLong(columnIndexOrThrow67));
                        borderElementEntity.setIndex(query6.getInt(columnIndexOrThrow68));
                        borderElementEntity.setLeft(query6.getFloat(columnIndexOrThrow69));
                        borderElementEntity.setTop(query6.getFloat(columnIndexOrThrow70));
                        borderElementEntity.setWidth(query6.getFloat(columnIndexOrThrow71));
                        borderElementEntity.setHeight(query6.getFloat(columnIndexOrThrow72));
                        borderElementEntity.setDegree(query6.getFloat(columnIndexOrThrow73));
                        borderElementEntity.setCreateTime(query6.getLong(columnIndexOrThrow74));
                        arrayList6.add(borderElementEntity);
                    }
                    return arrayList6;
                } finally {
                    // Same cleanup as every branch: the cursor is closed and the statement
                    // released even if a lookup or read threw.
                    query6.close();
                    roomSQLiteQuery6.release();
                }
        }
    }
}
