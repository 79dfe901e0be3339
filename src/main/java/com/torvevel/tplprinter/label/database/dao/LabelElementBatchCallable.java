/*
 * Batch-inserts or batch-deletes label elements of ten types through one LabelElementDao_Impl,
 * with action picking both the type and the operation. Insert branches hand the whole list to that
 * type's insertion adapter inside one transaction and return the adapter's list of new row ids.
 * Delete branches build a DELETE on that type's table with one placeholder per group id. They bind
 * the ids in list order, run the statement inside a transaction and return the deleted-row count
 * as an Integer. Every branch reads its database from the same dao, so all of them share its
 * transaction handling.
 */
package com.torvevel.tplprinter.label.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts or deletes rows of one element type per action. The list holds entities for actions 0 to
 * 9 and Long group ids for the rest. The delete action of a type is its insert action + 10, in the
 * order text, image, material, graph, line, barcode, QR code, time, table, border: text inserts
 * with 0 and deletes with 10, material inserts with 2 and deletes with 12.
 */
public final class LabelElementBatchCallable implements Callable {
    // 0..9 insert element entities, 10 and above delete elements by group id
    public final int action;
    /**
     * Supplies both the database handle and the ten insertion adapters. Every case reads it
     * afresh, so all twenty operations target the same database.
     */
    public final LabelElementDao_Impl dao;
    /**
     * The delete branches cast every element to Long, so an entity left in the list for a delete
     * throws ClassCastException before the transaction opens.
     */
    public final List list;

    /**
     * Stores the arguments without checking them; an action outside 0 to 18 is only resolved in
     * call(), by the default case.
     */
    public LabelElementBatchCallable(LabelElementDao_Impl labelElementDao_Impl, List list, int i) {
        this.action = i;
        this.dao = labelElementDao_Impl;
        this.list = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Each case opens, finishes and returns from its own transaction, so no case falls through
        // to the next. The caller gets a List for actions 0 to 9 and an Integer for every other
        // value.
        switch (this.action) {
            case 0:
                LabelElementDao_Impl labelElementDao_Impl = this.dao;
                RoomDatabase roomDatabase = labelElementDao_Impl.__db;
                // The transaction wraps the whole batch. If the adapter throws part-way,
                // setTransactionSuccessful is skipped and endTransaction rolls back the entities
                // already inserted, so the list goes in entirely or not at all.
                roomDatabase.beginTransaction();
                try {
                    List ids = labelElementDao_Impl.__elementEntityInsertionAdapterOfTextElementEntity.insertAndReturnIdsList(this.list);
                    roomDatabase.setTransactionSuccessful();
                    // Returning from inside try still runs the finally block, so endTransaction
                    // commits before the caller sees the ids, which follow the order of the list.
                    return ids;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                LabelElementDao_Impl labelElementDao_Impl2 = this.dao;
                RoomDatabase roomDatabase2 = labelElementDao_Impl2.__db;
                // If the caller already holds a transaction on this database, this one nests
                // inside it. A failure here then makes the outer transaction fail as well.
                roomDatabase2.beginTransaction();
                try {
                    List ids2 = labelElementDao_Impl2.__elementEntityInsertionAdapterOfImageElementEntity.insertAndReturnIdsList(this.list);
                    roomDatabase2.setTransactionSuccessful();
                    return ids2;
                } finally {
                    roomDatabase2.endTransaction();
                }
            case 2:
                LabelElementDao_Impl labelElementDao_Impl3 = this.dao;
                RoomDatabase roomDatabase3 = labelElementDao_Impl3.__db;
                roomDatabase3.beginTransaction();
                try {
                    // There is one id per entity: a list of four material entities returns four
                    // row ids, the first belonging to the first entity.
                    List ids3 = labelElementDao_Impl3.__elementEntityInsertionAdapterOfMaterialElementEntity.insertAndReturnIdsList(this.list);
                    roomDatabase3.setTransactionSuccessful();
                    return ids3;
                } finally {
                    roomDatabase3.endTransaction();
                }
            case 3:
                LabelElementDao_Impl labelElementDao_Impl4 = this.dao;
                RoomDatabase roomDatabase4 = labelElementDao_Impl4.__db;
                roomDatabase4.beginTransaction();
                try {
                    // As in every insert case, the list is passed on as given, so its length alone
                    // sets the batch size and nothing here checks single items.
                    List ids4 = labelElementDao_Impl4.__elementEntityInsertionAdapterOfGraphElementEntity.insertAndReturnIdsList(this.list);
                    roomDatabase4.setTransactionSuccessful();
                    return ids4;
                } finally {
                    roomDatabase4.endTransaction();
                }
            // Cases 4 to 9 repeat the text insert with their own adapters. Only the adapter field
            // differs, so a change to the transaction handling has to be made in each of them.
            case 4:
                LabelElementDao_Impl labelElementDao_Impl5 = this.dao;
                RoomDatabase roomDatabase5 = labelElementDao_Impl5.__db;
                roomDatabase5.beginTransaction();
                try {
                    List ids5 = labelElementDao_Impl5.__elementEntityInsertionAdapterOfLineElementEntity.insertAndReturnIdsList(this.list);
                    roomDatabase5.setTransactionSuccessful();
                    return ids5;
                } finally {
                    roomDatabase5.endTransaction();
                }
            // Each insert case copies dao into its own local, but all copies are the same object,
            // so action never changes which database is written.
            case 5:
                LabelElementDao_Impl labelElementDao_Impl6 = this.dao;
                RoomDatabase roomDatabase6 = labelElementDao_Impl6.__db;
                roomDatabase6.beginTransaction();
                try {
                    List ids6 = labelElementDao_Impl6.__elementEntityInsertionAdapterOfBarcodeElementEntity.insertAndReturnIdsList(this.list);
                    roomDatabase6.setTransactionSuccessful();
                    return ids6;
                } finally {
                    roomDatabase6.endTransaction();
                }
            case 6:
                LabelElementDao_Impl labelElementDao_Impl7 = this.dao;
                RoomDatabase roomDatabase7 = labelElementDao_Impl7.__db;
                roomDatabase7.beginTransaction();
                try {
                    List ids7 = labelElementDao_Impl7.__elementEntityInsertionAdapterOfQrCodeElementEntity.insertAndReturnIdsList(this.list);
                    roomDatabase7.setTransactionSuccessful();
                    return ids7;
                } finally {
                    roomDatabase7.endTransaction();
                }
            case 7:
                LabelElementDao_Impl labelElementDao_Impl8 = this.dao;
                RoomDatabase roomDatabase8 = labelElementDao_Impl8.__db;
                roomDatabase8.beginTransaction();
                try {
                    List ids8 = labelElementDao_Impl8.__elementEntityInsertionAdapterOfTimeElementEntity.insertAndReturnIdsList(this.list);
                    roomDatabase8.setTransactionSuccessful();
                    return ids8;
                } finally {
                    roomDatabase8.endTransaction();
                }
            case 8:
                LabelElementDao_Impl labelElementDao_Impl9 = this.dao;
                RoomDatabase roomDatabase9 = labelElementDao_Impl9.__db;
                roomDatabase9.beginTransaction();
                try {
                    List ids9 = labelElementDao_Impl9.__elementEntityInsertionAdapterOfTableElementEntity.insertAndReturnIdsList(this.list);
                    roomDatabase9.setTransactionSuccessful();
                    return ids9;
                } finally {
                    roomDatabase9.endTransaction();
                }
            // Border is the last insert action; as with the others, its ids reach the caller only
            // after endTransaction has committed.
            case 9:
                LabelElementDao_Impl labelElementDao_Impl10 = this.dao;
                RoomDatabase roomDatabase10 = labelElementDao_Impl10.__db;
                roomDatabase10.beginTransaction();
                try {
                    List ids10 = labelElementDao_Impl10.__elementEntityInsertionAdapterOfBorderElementEntity.insertAndReturnIdsList(this.list);
                    roomDatabase10.setTransactionSuccessful();
                    return ids10;
                } finally {
                    roomDatabase10.endTransaction();
                }
            // The SQL is assembled on each call because the placeholder count follows the list
            // size: group ids 3 and 8 give DELETE FROM `text_element` WHERE `group_id` IN (?,?).
            case 10:
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM `text_element` WHERE `group_id` IN (");
                StringUtil.appendPlaceholders(newStringBuilder, this.list.size());
                newStringBuilder.append(")");
                String sb = newStringBuilder.toString();
                LabelElementDao_Impl labelElementDao_Impl11 = this.dao;
                // The statement is compiled and bound before the transaction begins, so errors in
                // the SQL or in binding surface first. Only execution runs inside the transaction.
                SupportSQLiteStatement compileStatement = labelElementDao_Impl11.__db.compileStatement(sb);
                Iterator it = this.list.iterator();
                // Bind indexes start at 1 to match the first placeholder; after the loop the
                // counter is one past the list size.
                int i2 = 1;
                while (it.hasNext()) {
                    Long l = (Long) it.next();
                    compileStatement.bindLong(i2, l.longValue());
                    i2++;
                }
                RoomDatabase roomDatabase11 = labelElementDao_Impl11.__db;
                roomDatabase11.beginTransaction();
                try {
                    // The count covers all listed groups together: groups 3 and 8 holding two and
                    // three text elements return 5. A failure here rolls back every row of the
                    // statement.
                    Integer valueOf = Integer.valueOf(compileStatement.executeUpdateDelete());
                    roomDatabase11.setTransactionSuccessful();
                    return Integer.valueOf(valueOf.intValue());
                } finally {
                    roomDatabase11.endTransaction();
                }
            // Cases 11 to 18 and the default case repeat the text delete with another table name.
            // A change to how the statement is built or bound must be copied into each of them.
            case 11:
                StringBuilder newStringBuilder2 = StringUtil.newStringBuilder();
                newStringBuilder2.append("DELETE FROM `image_element` WHERE `group_id` IN (");
                StringUtil.appendPlaceholders(newStringBuilder2, this.list.size());
                newStringBuilder2.append(")");
                String sb2 = newStringBuilder2.toString();
                LabelElementDao_Impl labelElementDao_Impl12 = this.dao;
                SupportSQLiteStatement compileStatement2 = labelElementDao_Impl12.__db.compileStatement(sb2);
                Iterator it2 = this.list.iterator();
                int i3 = 1;
                while (it2.hasNext()) {
                    Long l2 = (Long) it2.next();
                    compileStatement2.bindLong(i3, l2.longValue());
                    i3++;
                }
                // The transaction uses the same dao database whose compileStatement prepared the
                // statement, so preparing and executing happen on one database.
                RoomDatabase roomDatabase12 = labelElementDao_Impl12.__db;
                roomDatabase12.beginTransaction();
                try {
                    Integer valueOf2 = Integer.valueOf(compileStatement2.executeUpdateDelete());
                    roomDatabase12.setTransactionSuccessful();
                    return Integer.valueOf(valueOf2.intValue());
                } finally {
                    roomDatabase12.endTransaction();
                }
            // A group id with no material rows is not an error and adds nothing to the count.
            case 12:
                StringBuilder newStringBuilder3 = StringUtil.newStringBuilder();
                newStringBuilder3.append("DELETE FROM `material_element` WHERE `group_id` IN (");
                StringUtil.appendPlaceholders(newStringBuilder3, this.list.size());
                newStringBuilder3.append(")");
                String sb3 = newStringBuilder3.toString();
                LabelElementDao_Impl labelElementDao_Impl13 = this.dao;
                SupportSQLiteStatement compileStatement3 = labelElementDao_Impl13.__db.compileStatement(sb3);
                Iterator it3 = this.list.iterator();
                int i4 = 1;
                while (it3.hasNext()) {
                    Long l3 = (Long) it3.next();
                    compileStatement3.bindLong(i4, l3.longValue());
                    i4++;
                }
                RoomDatabase roomDatabase13 = labelElementDao_Impl13.__db;
                roomDatabase13.beginTransaction();
                try {
                    Integer valueOf3 = Integer.valueOf(compileStatement3.executeUpdateDelete());
                    roomDatabase13.setTransactionSuccessful();
                    return Integer.valueOf(valueOf3.intValue());
                } finally {
                    roomDatabase13.endTransaction();
                }
            // Duplicate ids such as 7, 7 fill two placeholders, but each row matches once, so the
            // count is not doubled.
            case 13:
                StringBuilder newStringBuilder4 = StringUtil.newStringBuilder();
                newStringBuilder4.append("DELETE FROM `graph_element` WHERE `group_id` IN (");
                StringUtil.appendPlaceholders(newStringBuilder4, this.list.size());
                newStringBuilder4.append(")");
                String sb4 = newStringBuilder4.toString();
                LabelElementDao_Impl labelElementDao_Impl14 = this.dao;
                SupportSQLiteStatement compileStatement4 = labelElementDao_Impl14.__db.compileStatement(sb4);
                Iterator it4 = this.list.iterator();
                int i5 = 1;
                while (it4.hasNext()) {
                    Long l4 = (Long) it4.next();
                    compileStatement4.bindLong(i5, l4.longValue());
                    i5++;
                }
                RoomDatabase roomDatabase14 = labelElementDao_Impl14.__db;
                roomDatabase14.beginTransaction();
                try {
                    Integer valueOf4 = Integer.valueOf(compileStatement4.executeUpdateDelete());
                    roomDatabase14.setTransactionSuccessful();
                    return Integer.valueOf(valueOf4.intValue());
                } finally {
                    roomDatabase14.endTransaction();
                }
            // List order only decides which placeholder an id fills, not which rows go, since IN
            // matches any listed value.
            case 14:
                StringBuilder newStringBuilder5 = StringUtil.newStringBuilder();
                newStringBuilder5.append("DELETE FROM `line_element` WHERE `group_id` IN (");
                StringUtil.appendPlaceholders(newStringBuilder5, this.list.size());
                newStringBuilder5.append(")");
                String sb5 = newStringBuilder5.toString();
                LabelElementDao_Impl labelElementDao_Impl15 = this.dao;
                SupportSQLiteStatement compileStatement5 = labelElementDao_Impl15.__db.compileStatement(sb5);
                Iterator it5 = this.list.iterator();
                int i6 = 1;
                while (it5.hasNext()) {
                    // A null id passes the Long cast but throws NullPointerException when unboxed
                    // on the next line, before the transaction starts.
                    Long l5 = (Long) it5.next();
                    compileStatement5.bindLong(i6, l5.longValue());
                    i6++;
                }
                RoomDatabase roomDatabase15 = labelElementDao_Impl15.__db;
                roomDatabase15.beginTransaction();
                try {
                    Integer valueOf5 = Integer.valueOf(compileStatement5.executeUpdateDelete());
                    roomDatabase15.setTransactionSuccessful();
                    return Integer.valueOf(valueOf5.intValue());
                } finally {
                    roomDatabase15.endTransaction();
                }
            // The returned Integer is the boxed executeUpdateDelete count, and it is 0 when none
            // of the listed groups has barcode rows.
            case 15:
                StringBuilder newStringBuilder6 = StringUtil.newStringBuilder();
                newStringBuilder6.append("DELETE FROM `barcode_element` WHERE `group_id` IN (");
                StringUtil.appendPlaceholders(newStringBuilder6, this.list.size());
                newStringBuilder6.append(")");
                String sb6 = newStringBuilder6.toString();
                LabelElementDao_Impl labelElementDao_Impl16 = this.dao;
                SupportSQLiteStatement compileStatement6 = labelElementDao_Impl16.__db.compileStatement(sb6);
                Iterator it6 = this.list.iterator();
                int i7 = 1;
                while (it6.hasNext()) {
                    Long l6 = (Long) it6.next();
                    compileStatement6.bindLong(i7, l6.longValue());
                    i7++;
                }
                RoomDatabase roomDatabase16 = labelElementDao_Impl16.__db;
                roomDatabase16.beginTransaction();
                try {
                    Integer valueOf6 = Integer.valueOf(compileStatement6.executeUpdateDelete());
                    roomDatabase16.setTransactionSuccessful();
                    return Integer.valueOf(valueOf6.intValue());
                } finally {
                    roomDatabase16.endTransaction();
                }
            // Only qr_code_element rows go, so rows of the same groups in the other element tables
            // stay until their own delete action runs.
            case 16:
                StringBuilder newStringBuilder7 = StringUtil.newStringBuilder();
                newStringBuilder7.append("DELETE FROM `qr_code_element` WHERE `group_id` IN (");
                StringUtil.appendPlaceholders(newStringBuilder7, this.list.size());
                newStringBuilder7.append(")");
                String sb7 = newStringBuilder7.toString();
                LabelElementDao_Impl labelElementDao_Impl17 = this.dao;
                SupportSQLiteStatement compileStatement7 = labelElementDao_Impl17.__db.compileStatement(sb7);
                Iterator it7 = this.list.iterator();
                int i8 = 1;
                while (it7.hasNext()) {
                    Long l7 = (Long) it7.next();
                    compileStatement7.bindLong(i8, l7.longValue());
                    i8++;
                }
                RoomDatabase roomDatabase17 = labelElementDao_Impl17.__db;
                roomDatabase17.beginTransaction();
                try {
                    Integer valueOf7 = Integer.valueOf(compileStatement7.executeUpdateDelete());
                    roomDatabase17.setTransactionSuccessful();
                    return Integer.valueOf(valueOf7.intValue());
                } finally {
                    roomDatabase17.endTransaction();
                }
            // Runs in its own transaction, separate from any other delete of the same groups, so a
            // failure here does not undo deletes that already committed.
            case 17:
                StringBuilder newStringBuilder8 = StringUtil.newStringBuilder();
                newStringBuilder8.append("DELETE FROM `time_element` WHERE `group_id` IN (");
                StringUtil.appendPlaceholders(newStringBuilder8, this.list.size());
                newStringBuilder8.append(")");
                String sb8 = newStringBuilder8.toString();
                LabelElementDao_Impl labelElementDao_Impl18 = this.dao;
                SupportSQLiteStatement compileStatement8 = labelElementDao_Impl18.__db.compileStatement(sb8);
                Iterator it8 = this.list.iterator();
                int i9 = 1;
                while (it8.hasNext()) {
                    Long l8 = (Long) it8.next();
                    compileStatement8.bindLong(i9, l8.longValue());
                    i9++;
                }
                RoomDatabase roomDatabase18 = labelElementDao_Impl18.__db;
                roomDatabase18.beginTransaction();
                try {
                    Integer valueOf8 = Integer.valueOf(compileStatement8.executeUpdateDelete());
                    roomDatabase18.setTransactionSuccessful();
                    return Integer.valueOf(valueOf8.intValue());
                } finally {
                    roomDatabase18.endTransaction();
                }
            // Each delete compiles a new statement on every call instead of reusing a shared one,
            // since the SQL text changes with the list size.
            case 18:
                StringBuilder newStringBuilder9 = StringUtil.newStringBuilder();
                newStringBuilder9.append("DELETE FROM `table_element` WHERE `group_id` IN (");
                StringUtil.appendPlaceholders(newStringBuilder9, this.list.size());
                newStringBuilder9.append(")");
                String sb9 = newStringBuilder9.toString();
                LabelElementDao_Impl labelElementDao_Impl19 = this.dao;
                SupportSQLiteStatement compileStatement9 = labelElementDao_Impl19.__db.compileStatement(sb9);
                Iterator it9 = this.list.iterator();
                int i10 = 1;
                while (it9.hasNext()) {
                    Long l9 = (Long) it9.next();
                    compileStatement9.bindLong(i10, l9.longValue());
                    i10++;
                }
                RoomDatabase roomDatabase19 = labelElementDao_Impl19.__db;
                roomDatabase19.beginTransaction();
                try {
                    Integer valueOf9 = Integer.valueOf(compileStatement9.executeUpdateDelete());
                    roomDatabase19.setTransactionSuccessful();
                    return Integer.valueOf(valueOf9.intValue());
                } finally {
                    roomDatabase19.endTransaction();
                }
            // Any action not matched above lands here: 19 and above, but also negatives. Action -1
            // or 25 therefore deletes border elements instead of failing.
            default:
                StringBuilder newStringBuilder10 = StringUtil.newStringBuilder();
                newStringBuilder10.append("DELETE FROM `border_element` WHERE `group_id` IN (");
                StringUtil.appendPlaceholders(newStringBuilder10, this.list.size());
                newStringBuilder10.append(")");
                String sb10 = newStringBuilder10.toString();
                LabelElementDao_Impl labelElementDao_Impl20 = this.dao;
                SupportSQLiteStatement compileStatement10 = labelElementDao_Impl20.__db.compileStatement(sb10);
                Iterator it10 = this.list.iterator();
                int i11 = 1;
                while (it10.hasNext()) {
                    Long l10 = (Long) it10.next();
                    compileStatement10.bindLong(i11, l10.longValue());
                    i11++;
                }
                RoomDatabase roomDatabase20 = labelElementDao_Impl20.__db;
                roomDatabase20.beginTransaction();
                try {
                    // As in the other deletes, an exception here skips setTransactionSuccessful,
                    // so endTransaction rolls back and the exception reaches the caller.
                    Integer valueOf10 = Integer.valueOf(compileStatement10.executeUpdateDelete());
                    roomDatabase20.setTransactionSuccessful();
                    return Integer.valueOf(valueOf10.intValue());
                } finally {
                    roomDatabase20.endTransaction();
                }
        }
    }
}
