/*
 * Carries out LabelDao's suspend operations by packaging each one as a task and running it through
 * CoroutinesRoom.execute. Writes run inside a transaction and the single read runs outside one.
 * The task classes are shared: each picks its work from an integer code that is passed along with
 * this DAO. The insertion adapter and the delete statement are made once in the constructor and
 * last as long as the DAO.
 */
package com.torvevel.tplprinter.label.database.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torvevel.tplprinter.label.database.entity.LabelEntity;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelDao_Impl implements LabelDao {
  public final RoomDatabase __db;

  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfLabelEntity;

  public final LabelDeleteStatement __deletePreparedStmtOfLabelEntity;

  public LabelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__elementEntityInsertionAdapterOfLabelEntity = new LabelEntityInsertionAdapter(__db, 0);
    this.__deletePreparedStmtOfLabelEntity = new LabelDeleteStatement(__db, 0);
  }

  @Override
  public Object insert(final LabelEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new DaoQueryTask(0, this,entity), $completion);
  }

  @Override
  public Object insertAll(final List<LabelEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new LabelBatchCallable(this,entities,0), $completion);
  }

  @Override
  public Object deleteByGroupId(final long groupId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteByIdCallable(this,groupId,0), $completion);
  }

  @Override
  public Object deleteByGroupIds(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    // LabelBatchCallable serves both insertAll, with code 0 and entities, and this delete, with
    // code 1 and group ids. Only the code and the list differ between the two calls.
    return CoroutinesRoom.execute(__db, true, new LabelBatchCallable(this,groupIds,1), $completion);
  }

  @Override
  public Object selectByGroupIds(final List<Long> groupIds,
      final Continuation<? super List<LabelEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM label WHERE group_id IN (");
    final int _inputSize = groupIds.size();
    // For groupIds [4, 9] this writes IN (?,?), then binds 4 at index 1 and 9 at index 2. An empty
    // list gives IN (), which matches no rows. A null element fails when it is unboxed into long.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `group_id`,`index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : groupIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs without a transaction, and the cancellation signal lets a cancelled coroutine stop the
    // running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DaoQueryTask(1,this,_statement), $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed here.
    return Collections.emptyList();
  }
}
