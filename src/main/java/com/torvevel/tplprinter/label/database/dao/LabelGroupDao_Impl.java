/*
 * Implements the label group DAO on Room: it inserts, deletes and reads rows of label_group, each
 * wrapped in a Callable that CoroutinesRoom.execute runs for a suspending caller, with every write
 * inside a database transaction. Inserts and single-id deletes go through two shared helpers built
 * once in the constructor: the insert-or-replace adapter for type 11 and the id delete statement
 * for type 1. Reads acquire a pooled RoomSQLiteQuery per call and map cursor rows by column name
 * into LabelGroupEntity values. The list delete builds its own SQL with one placeholder per id.
 */
package com.torvevel.tplprinter.label.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvevel.tplprinter.label.database.entity.LabelGroupEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelGroupDao_Impl implements LabelGroupDao {
  // Shared by every method; all statements, queries and transactions run against this database.
  public final RoomDatabase __db;

  // Holds the compiled insert statement, so repeated inserts reuse it instead of recompiling.
  public final LabelEntityInsertionAdapter __insertionAdapterOfLabelGroupEntity;

  // Shared single-id delete; each use must acquire it and release it afterwards, which deleteById
  // does in a finally block.
  public final LabelDeleteStatement __deleteStatement;

  public LabelGroupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // 11 selects the `label_group` insert
    this.__insertionAdapterOfLabelGroupEntity = new LabelEntityInsertionAdapter(__db, 11);
    // 1 selects the delete by `id` from `label_group`
    this.__deleteStatement = new LabelDeleteStatement(__db, 1);
  }

  // Runs as a write, the true flag, inside a transaction and returns the row id SQLite reports for
  // the inserted or replaced row. If the insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the change back.
  @Override
  public Object insert(final LabelGroupEntity entity, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLabelGroupEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The id is bound before the transaction starts. The release in the outer finally hands
        // the statement back even when the delete fails, so the next call can acquire it again.
        final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Returns the number of rows removed, 0 when no group has that id.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Binds the id before scheduling the work and passes a cancellation signal so the read can be
  // cancelled with the coroutine; the false flag marks the call as not needing a transaction.
  @Override
  public Object selectById(final long id, final Continuation<? super LabelGroupEntity> continuation) {
    final String _sql = "SELECT * FROM `label_group` WHERE `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LabelGroupEntity>() {
      @Override
      @Nullable
      public LabelGroupEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the mapping does not depend on the column order of
          // SELECT *, and a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "save_type");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfLabelCount = CursorUtil.getColumnIndexOrThrow(_cursor, "label_count");
          final int _cursorIndexOfColDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "col_distance");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_repeat");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final LabelGroupEntity _result;
          // Only the first row is read; when nothing matches, the result is null.
          if (_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpSaveType;
            _tmpSaveType = _cursor.getInt(_cursorIndexOfSaveType);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpLabelCount;
            _tmpLabelCount = _cursor.getInt(_cursorIndexOfLabelCount);
            final float _tmpColDistance;
            _tmpColDistance = _cursor.getFloat(_cursorIndexOfColDistance);
            final boolean _tmpIsRepeat;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRepeat);
            // Any non-zero stored value counts as true, so 1 and 2 both read back as true and only
            // 0 as false.
            _tmpIsRepeat = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result = new LabelGroupEntity(_tmpId,_tmpSaveType,_tmpGroupName,_tmpGroupType,_tmpLabelCount,_tmpColDistance,_tmpIsRepeat,_tmpCreateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when this callable is finalized by the garbage collector,
      // not when the cursor closes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }, continuation);
  }

  // Overload that deletes many groups with one statement and returns the total number of rows
  // removed.
  @Override
  public Object deleteById(final List<Long> ids, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `label_group` WHERE `id` in (");
        final int _inputSize = ids.size();
        // Adds one comma-separated placeholder per id, so three ids give IN (?,?,?); the count
        // must match the bind loop below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        // Compiled anew on every call because its text depends on the list size, unlike the shared
        // single-id statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          // A null element binds SQL NULL, which never equals any id, so it removes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object selectBySaveType(final int saveType, final Continuation<? super List<LabelGroupEntity>> continuation) {
    // Newest groups come first, ordered by create_time descending.
    final String _sql = "SELECT * FROM `label_group` WHERE `save_type` = ? ORDER BY `create_time` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, saveType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LabelGroupEntity>>() {
      @Override
      @NonNull
      public List<LabelGroupEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "save_type");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfLabelCount = CursorUtil.getColumnIndexOrThrow(_cursor, "label_count");
          final int _cursorIndexOfColDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "col_distance");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_repeat");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          // Sized to the cursor's row count; no match yields an empty list, not null.
          final List<LabelGroupEntity> _result = new ArrayList<LabelGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LabelGroupEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpSaveType;
            _tmpSaveType = _cursor.getInt(_cursorIndexOfSaveType);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpLabelCount;
            _tmpLabelCount = _cursor.getInt(_cursorIndexOfLabelCount);
            final float _tmpColDistance;
            _tmpColDistance = _cursor.getFloat(_cursorIndexOfColDistance);
            final boolean _tmpIsRepeat;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item = new LabelGroupEntity(_tmpId,_tmpSaveType,_tmpGroupName,_tmpGroupType,_tmpLabelCount,_tmpColDistance,_tmpIsRepeat,_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public Object selectIdBySaveType(final int saveType, final Continuation<? super List<Long>> continuation) {
    // Selects only the id column, so the cursor is read at index 0 instead of by name.
    final String _sql = "SELECT `id` FROM `label_group` WHERE `save_type` = ? ORDER BY `create_time` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, saveType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            // A NULL id is kept as a null element rather than skipped, so the list size equals the
            // row count.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }, continuation);
  }

  // Empty because every column here is read with plain cursor getters and needs no type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
