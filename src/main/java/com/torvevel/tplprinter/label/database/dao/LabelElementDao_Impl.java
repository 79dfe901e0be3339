/*
 * Carries out LabelElementDao for ten element kinds, each stored in its own table, by handing
 * integer-coded tasks to CoroutinesRoom.execute. Inserts and deletes both go through
 * LabelElementBatchCallable inside a transaction. Insert codes run from 0 to 9, and each kind's
 * delete code is its insert code plus ten, so image is 1 and 11 and border is 9 and 19. Each read
 * builds a label_id IN list, binds every id and runs ElementListLoader outside a transaction,
 * using the same code as that kind's insert. The kind-agnostic insertElement, deleteByGroupId,
 * deleteByGroupIds and selectByLabelId forward to the interface's DefaultImpls with this DAO.
 */
package com.torvevel.tplprinter.label.database.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torvevel.tplprinter.label.database.entity.BarcodeElementEntity;
import com.torvevel.tplprinter.label.database.entity.BorderElementEntity;
import com.torvevel.tplprinter.label.database.entity.ElementEntity;
import com.torvevel.tplprinter.label.database.entity.GraphElementEntity;
import com.torvevel.tplprinter.label.database.entity.ImageElementEntity;
import com.torvevel.tplprinter.label.database.entity.LineElementEntity;
import com.torvevel.tplprinter.label.database.entity.MaterialElementEntity;
import com.torvevel.tplprinter.label.database.entity.QrCodeElementEntity;
import com.torvevel.tplprinter.label.database.entity.TableElementEntity;
import com.torvevel.tplprinter.label.database.entity.TextElementEntity;
import com.torvevel.tplprinter.label.database.entity.TimeElementEntity;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelElementDao_Impl implements LabelElementDao {
  // Every task below runs against this database, and the constructor passes it to all ten
  // insertion adapters.
  public final RoomDatabase __db;

  // Each of the ten adapter fields is built once in the constructor and kept for the DAO's life.
  // Only the integer given to LabelEntityInsertionAdapter tells them apart.
  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfImageElementEntity;

  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfTextElementEntity;

  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfMaterialElementEntity;

  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfGraphElementEntity;

  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfLineElementEntity;

  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfBarcodeElementEntity;

  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfQrCodeElementEntity;

  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfTimeElementEntity;

  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfTableElementEntity;

  public final LabelEntityInsertionAdapter __elementEntityInsertionAdapterOfBorderElementEntity;

  public LabelElementDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // These are LabelEntityInsertionAdapter's table codes, which differ from the task codes below:
    // text is 2 here but 0 for its insert and select tasks.
    this.__elementEntityInsertionAdapterOfImageElementEntity = new LabelEntityInsertionAdapter(__db, 3);
    this.__elementEntityInsertionAdapterOfTextElementEntity = new LabelEntityInsertionAdapter(__db, 2);
    this.__elementEntityInsertionAdapterOfMaterialElementEntity = new LabelEntityInsertionAdapter(__db, 4);
    this.__elementEntityInsertionAdapterOfGraphElementEntity = new LabelEntityInsertionAdapter(__db, 5);
    this.__elementEntityInsertionAdapterOfLineElementEntity = new LabelEntityInsertionAdapter(__db, 6);
    this.__elementEntityInsertionAdapterOfBarcodeElementEntity = new LabelEntityInsertionAdapter(__db, 7);
    this.__elementEntityInsertionAdapterOfQrCodeElementEntity = new LabelEntityInsertionAdapter(__db, 8);
    this.__elementEntityInsertionAdapterOfTimeElementEntity = new LabelEntityInsertionAdapter(__db, 9);
    this.__elementEntityInsertionAdapterOfTableElementEntity = new LabelEntityInsertionAdapter(__db, 10);
    // Border takes adapter code 1, the lowest, although its task codes 9 and 19 are the highest.
    // Across the ten adapters, each code from 1 to 10 is used exactly once.
    this.__elementEntityInsertionAdapterOfBorderElementEntity = new LabelEntityInsertionAdapter(__db, 1);
  }

  @Override
  public Object insertAllImage(final List<ImageElementEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    // Image inserts use batch code 1 and run inside a transaction, so an exception part way
    // through the list leaves none of its rows stored. The call yields a List<Long>.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,entities,1), $completion);
  }

  // Text uses batch code 0; its insertion adapter was built with table code 2.
  @Override
  public Object insertAllText(final List<TextElementEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,entities,0), $completion);
  }

  @Override
  public Object insertAllMaterial(final List<MaterialElementEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,entities,2), $completion);
  }

  @Override
  public Object insertAllGraph(final List<GraphElementEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,entities,3), $completion);
  }

  @Override
  public Object insertAllLine(final List<LineElementEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    // Line inserts take code 4, and their delete is 14.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,entities,4), $completion);
  }

  @Override
  public Object insertAllBarcode(final List<BarcodeElementEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,entities,5), $completion);
  }

  @Override
  public Object insertAllQrcode(final List<QrCodeElementEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    // QR code inserts take code 6, and the matching delete is 16.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,entities,6), $completion);
  }

  @Override
  public Object insertAllTime(final List<TimeElementEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,entities,7), $completion);
  }

  @Override
  public Object insertAllTable(final List<TableElementEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,entities,8), $completion);
  }

  @Override
  public Object insertAllBorder(final List<BorderElementEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    // With border at 9 and the deletes taking 10 to 19, every code from 0 to 19 on
    // LabelElementBatchCallable is in use.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,entities,9), $completion);
  }

  @Override
  public <E extends ElementEntity> Object insertElement(final List<? extends E> entities,
      final Continuation<? super List<Long>> $completion) {
    // Forwards to the Kotlin interface's default body in DefaultImpls, with this DAO as the
    // receiver. This method itself picks no element kind or table.
    return LabelElementDao.DefaultImpls.insertElement(this, entities, $completion);
  }

  @Override
  public Object deleteByGroupId(final long groupId, final Continuation<? super Integer> $completion) {
    // Also forwarded to DefaultImpls. Unlike the per-kind deletes below, it takes a single group
    // id rather than a list.
    return LabelElementDao.DefaultImpls.deleteByGroupId(this, groupId, $completion);
  }

  @Override
  public Object deleteByGroupIds(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    // Forwarded to DefaultImpls with the whole id list and no per-kind code.
    return LabelElementDao.DefaultImpls.deleteByGroupIds(this, groupIds, $completion);
  }

  @Override
  public Object deleteMaterialByGroupId(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    // Takes a list of group ids, runs in a transaction and yields an Integer. Code 12 is
    // material's insert code 2 plus ten, the rule that every per-kind delete follows.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,groupIds,12), $completion);
  }

  @Override
  public Object deleteGraphByGroupId(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    // Graph delete is 13, ten above graph's insert code 3.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,groupIds,13), $completion);
  }

  @Override
  public Object deleteLineByGroupId(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,groupIds,14), $completion);
  }

  @Override
  public Object deleteBarcodeByGroupId(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    // Barcode's delete is 15, while its insert and its select loader both use 5.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,groupIds,15), $completion);
  }

  @Override
  public Object deleteQrCodeByGroupId(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,groupIds,16), $completion);
  }

  @Override
  public Object deleteTimeByGroupId(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    // Time delete is 17, ten above its insert code 7.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,groupIds,17), $completion);
  }

  @Override
  public Object deleteTableByGroupId(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,groupIds,18), $completion);
  }

  @Override
  public Object deleteImageByGroupId(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    // Image's delete, 11, comes after table's 18 in method order. Across these calls only the code
    // and the list change, so the code, not the position, sets the work.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,groupIds,11), $completion);
  }

  @Override
  public Object deleteTextByGroupId(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    // Text delete is code 10 on the batch task class, ten above its insert code 0.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,groupIds,10), $completion);
  }

  @Override
  public Object deleteBorderByGroupId(final List<Long> groupIds,
      final Continuation<? super Integer> $completion) {
    // Border's 19 is the highest batch code in use.
    return CoroutinesRoom.execute(__db, true, new LabelElementBatchCallable(this,groupIds,19), $completion);
  }

  @Override
  public Object selectImageByLabelId(final List<Long> labelIds,
      final Continuation<? super List<ImageElementEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `image_element` WHERE label_id in (");
    final int _inputSize = labelIds.size();
    // For labelIds [7, 3], the SQL ends with label_id in (?,?), binding 7 at index 1 and 3 at
    // index 2. Input order does not matter because the rows are sorted by label_id, then index.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `label_id`, `index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // acquire is given exactly _inputSize arguments, the same count that appendPlaceholders wrote
    // as ? marks, so binding indexes 1 through _inputSize fills every slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Loader code 1 matches image's insert code. The read runs outside a transaction, and the
    // signal lets a cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ElementListLoader(this,_statement,1), $completion);
  }

  @Override
  public Object selectTextByLabelId(final List<Long> labelIds,
      final Continuation<? super List<TextElementEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `text_element` WHERE `label_id` in (");
    final int _inputSize = labelIds.size();
    // An empty labelIds gives in () with zero bind arguments, which SQLite accepts and answers
    // with no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `label_id`, `index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The ids are bound now, at call time, so changing labelIds after this call returns does not
    // change the query.
    int _argIndex = 1;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Loader codes equal insert codes for every kind: 0 here for text, rising to 9 for border.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ElementListLoader(this,_statement,0), $completion);
  }

  @Override
  public Object selectMaterialByLabelId(final List<Long> labelIds,
      final Continuation<? super List<MaterialElementEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `material_element` WHERE `label_id` in (");
    final int _inputSize = labelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The backticks around index are needed because INDEX is an SQL keyword, so the bare word
    // would not parse as a column name.
    _stringBuilder.append(") ORDER BY `label_id`, `index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // bindLong unboxes each Long, so a null element throws NullPointerException before any query
    // runs.
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Material uses loader code 2, matching its insert code.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ElementListLoader(this,_statement,2), $completion);
  }

  @Override
  public Object selectGraphByLabelId(final List<Long> labelIds,
      final Continuation<? super List<GraphElementEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `graph_element` WHERE `label_id` in (");
    final int _inputSize = labelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `label_id`, `index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Graph uses loader code 3, matching its insert code.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ElementListLoader(this,_statement,3), $completion);
  }

  @Override
  public Object selectLineByLabelId(final List<Long> labelIds,
      final Continuation<? super List<LineElementEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `line_element` WHERE `label_id` in (");
    final int _inputSize = labelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `label_id`, `index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Line uses loader code 4.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ElementListLoader(this,_statement,4), $completion);
  }

  @Override
  public Object selectBarcodeByLabelId(final List<Long> labelIds,
      final Continuation<? super List<BarcodeElementEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With three ids, the text becomes SELECT * FROM `barcode_element` WHERE `label_id` in (?,?,?)
    // ORDER BY `label_id`, `index` ASC.
    _stringBuilder.append("SELECT * FROM `barcode_element` WHERE `label_id` in (");
    final int _inputSize = labelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `label_id`, `index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Barcode uses loader code 5.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ElementListLoader(this,_statement,5), $completion);
  }

  @Override
  public Object selectQrCodeByLabelId(final List<Long> labelIds,
      final Continuation<? super List<QrCodeElementEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `qr_code_element` WHERE `label_id` in (");
    final int _inputSize = labelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `label_id`, `index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // QR code uses loader code 6.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ElementListLoader(this,_statement,6), $completion);
  }

  @Override
  public Object selectTimeByLabelId(final List<Long> labelIds,
      final Continuation<? super List<TimeElementEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `time_element` WHERE `label_id` in (");
    final int _inputSize = labelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `label_id`, `index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Time uses loader code 7.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ElementListLoader(this,_statement,7), $completion);
  }

  @Override
  public Object selectTableByLabelId(final List<Long> labelIds,
      final Continuation<? super List<TableElementEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `table_element` WHERE `label_id` in (");
    final int _inputSize = labelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `label_id`, `index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Table uses loader code 8.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ElementListLoader(this,_statement,8), $completion);
  }

  @Override
  public Object selectBorderByLabelId(final List<Long> labelIds,
      final Continuation<? super List<BorderElementEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows arrive grouped by label_id and, within each label, by ascending index. Rows that tie on
    // both keys come back in no defined order.
    _stringBuilder.append("SELECT * FROM `border_element` WHERE `label_id` in (");
    final int _inputSize = labelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `label_id`, `index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Border uses loader code 9, the last of the per-kind codes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ElementListLoader(this,_statement,9), $completion);
  }

  @Override
  public Object selectByLabelId(final List<Long> labelIds,
      final Continuation<? super List<? extends ElementEntity>> $completion) {
    // Forwarded to DefaultImpls. It yields elements of any ElementEntity subtype in one list,
    // whereas each select above yields a single kind.
    return LabelElementDao.DefaultImpls.selectByLabelId(this, labelIds, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, so the database's required-converter map holds an empty list for LabelElementDao.
    return Collections.emptyList();
  }
}
