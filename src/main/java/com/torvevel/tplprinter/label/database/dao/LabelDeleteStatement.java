/*
 * Supplies the SQL for a reusable Room delete statement, with the text chosen by the type given at
 * construction: types 0 and 1 take one bound parameter, and the other types clear an entire table.
 */
package com.torvevel.tplprinter.label.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared delete statement; the type picks which delete query is compiled.
 */
public final class LabelDeleteStatement extends SharedSQLiteStatement {
  public final int type;

  public LabelDeleteStatement(RoomDatabase database, int type) {
    super(database);
    this.type = type;
  }

  @Override
  public final String createQuery() {
    switch (type) {
      case 0:
        return "DELETE FROM `label` WHERE `group_id` = ?";
      case 1:
        return "DELETE FROM `label_group` WHERE `id` = ?";
      case 2:
        return "DELETE FROM `printrecordsentities`";
      case 3:
        return "DELETE FROM `TableCellEntities`";
      // Any type other than 0 to 3, including negatives, ends up here.
      default:
        return "DELETE FROM templateentities";
    }
  }
}
