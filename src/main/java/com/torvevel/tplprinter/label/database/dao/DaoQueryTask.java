/*
 * Runs one Room database operation chosen by an integer kind, against a DAO implementation object
 * and one argument, so the work can be handed to anything that accepts a Callable. The call method
 * switches on kind into seven branches. Two insert a single entity inside a transaction and return
 * the new row id, one deletes label groups by a list of ids and returns the affected row count,
 * and the rest run a prepared RoomSQLiteQuery and map every cursor row into a list of entity
 * objects. The owner and argument must match the chosen branch, or the casts fail with
 * ClassCastException. Query branches close their cursor and release their query in finally blocks,
 * so both are released whether mapping succeeds or throws.
 */
package com.torvevel.tplprinter.label.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvevel.tplprinter.app.room.dao.PrintRecordsDao_Impl;
import com.torvevel.tplprinter.app.room.dao.TableCellDao_Impl;
import com.torvevel.tplprinter.app.room.dao.TemplateDao_Impl;
import com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities;
import com.torvevel.tplprinter.app.room.entities.TableCellEntities;
import com.torvevel.tplprinter.app.room.entities.TemplateEntities;
import com.torvevel.tplprinter.label.database.entity.LabelEntity;
import com.torvevel.tplprinter.label.database.entity.LabelGroupEntity;

import ja.burhanrashid52.photoeditor.TableCellD;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one DAO operation, selected by {@code kind}, against the DAO in {@code owner}
 * with {@code argument} as the entity, id list or prepared query.
 */
public final class DaoQueryTask implements Callable {
   /**
    * Selects the branch in call: 0 inserts a label, 1 queries labels, 2 inserts a label group, 3
    * deletes label groups by id, 4 queries print records, 5 queries table cells, and any other
    * value, including negatives, queries templates.
    */
   public final int kind;
   /**
    * The DAO implementation whose database or insertion adapter the chosen branch uses; its
    * runtime class must match kind, because each branch casts it to one specific implementation
    * type.
    */
   public final Object owner;
   /**
    * The input for the branch: a LabelEntity for kind 0, a LabelGroupEntity for kind 2, a List of
    * Long ids for kind 3, and a RoomSQLiteQuery for every query branch.
    */
   public final Object argument;


   /**
    * Stores the three values unchanged; nothing is checked here, so a kind, owner and argument
    * that do not fit together only fail later, when call casts them.
    */
   public DaoQueryTask(int kind, Object owner, Object argument){
      this.kind = kind;
      this.owner = owner;
      this.argument = argument;
   }

   /**
    * Dispatches on kind and returns either a boxed row id, a boxed update count or a List of
    * mapped entities, as an untyped Object the caller must cast back. Any SQL or mapping exception
    * propagates out of the Callable.
    */
   @Override
   public final Object call(){

      // Local copies of the three fields; from here on the switch reads only these locals, except
      // for the kind 5 helper, which reads the fields directly.
      int __db = this.kind;
      Object dao = this.owner;
      Object db = this.argument;
      // Holds the result of the write branches (a row id or a row count) between the statement
      // running and the transaction being marked successful; the query branches do not use it.
      Object __cancellationSignal = null;

      // Every case ends in a return inside its block, so no branch falls through to the next.
      switch (__db){
         // Builds the IN list at run time because its length depends on how many ids are passed.
         // For ids [4, 7, 9] the SQL becomes DELETE FROM `label_group` WHERE `id` IN (?,?,?) and
         // the three values bind to indexes 1, 2 and 3.
         case 3:{
            // StringUtil supplies the builder and the placeholder helper, so the placeholder count
            // always equals the list size used in the binding loop below.
            StringBuilder __stringBuilder = StringUtil.newStringBuilder();
            __stringBuilder.append("DELETE FROM `label_group` WHERE `id` IN (");
            List _statement;
            int _argIndex;
            // The argument must be a List of Long; the raw cast succeeds for any List, and a wrong
            // element type only shows up as a ClassCastException inside the loop.
            _statement = (List) db;
            // Appends one question mark per id, comma-separated; for an empty list nothing is
            // appended and no value is bound below.
            StringUtil.appendPlaceholders(__stringBuilder, _statement.size());
            __stringBuilder.append(")");
            final String _sql = __stringBuilder.toString();
            // Compiling happens before the transaction starts, so a malformed statement fails
            // without opening one.
            final SupportSQLiteStatement _stmt = ((LabelGroupDao_Impl)dao).__db.compileStatement(_sql);
            // SQLite bind indexes start at 1, not 0, so the counter starts at 1 and advances once
            // per bound id.
            _argIndex = 1;
            // Each Long is unboxed for bindLong, so a null element in the list throws
            // NullPointerException before any row is deleted.
            for (Long _item : (List<Long>)_statement) {
               _stmt.bindLong(_argIndex, _item);
               _argIndex ++;
            }
            ((LabelGroupDao_Impl)dao).__db.beginTransaction();
            // The delete runs between beginTransaction and endTransaction; if executeUpdateDelete
            // throws, setTransactionSuccessful is skipped and the finally block ends the
            // transaction without committing.
            try {
               // executeUpdateDelete returns the number of rows removed as an int, boxed here into
               // the Object result; ids that match no row simply do not add to the count.
               __cancellationSignal = _stmt.executeUpdateDelete();
               ((LabelGroupDao_Impl)dao).__db.setTransactionSuccessful();
               // The return value is computed first, then the finally block ends the transaction,
               // so the count is handed back only after the commit attempt.
               return __cancellationSignal;
            } finally {
               ((LabelGroupDao_Impl)dao).__db.endTransaction();
            }

         }
         // Inserts one label group through the DAO's insertion adapter and returns the new row id
         // as a boxed Long.
         case 2:{
            LabelGroupEntity _entity;
            // The argument must be a LabelGroupEntity; any other type fails here, before a
            // transaction is opened.
            _entity = (LabelGroupEntity) db;
            ((LabelGroupDao_Impl)dao).__db.beginTransaction();
            try {
               // insertAndReturnId runs the adapter's prepared INSERT and yields the new rowid. If
               // it throws, setTransactionSuccessful is skipped and endTransaction in the finally
               // block rolls the insert back.
               __cancellationSignal = ((LabelGroupDao_Impl)dao).__insertionAdapterOfLabelGroupEntity.insertAndReturnId(_entity);
               ((LabelGroupDao_Impl)dao).__db.setTransactionSuccessful();
               return __cancellationSignal;
            } finally {
               ((LabelGroupDao_Impl)dao).__db.endTransaction();
            }

         }
         // Maps every row of the prepared label query into a LabelEntity and returns them in
         // cursor order.
         case 1:{
            // The query, including its bound arguments, is prepared by the caller; this branch
            // only runs and maps it, and releases it when done.
            final RoomSQLiteQuery _statement = (RoomSQLiteQuery) db;
            // The database comes from the label DAO implementation; the last argument passes no
            // cancellation signal, so the query cannot be cancelled from here.
            Cursor _cursor = DBUtil.query(((LabelDao_Impl)dao).__db, _statement, false, null);
            try {
               // Column positions are looked up once by name before the loop, so the row loop
               // reads by index. If the query does not return a named column,
               // getColumnIndexOrThrow throws and the finally block still closes the cursor.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
               int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
               int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
               int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
               int _cursorIndexOfBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_path");
               int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_path");
               int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
               int _cursorIndexOfAreaX = CursorUtil.getColumnIndexOrThrow(_cursor, "area_x");
               int _cursorIndexOfAreaY = CursorUtil.getColumnIndexOrThrow(_cursor, "area_y");
               int _cursorIndexOfAreaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "area_width");
               int _cursorIndexOfAreaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "area_height");
               // The list is sized to the row count up front; an empty result gives an empty list,
               // never null.
               final List<LabelEntity> _result = new ArrayList<LabelEntity>(_cursor.getCount());
               // moveToNext starts before the first row and returns false once the rows run out,
               // so each row is visited exactly once.
               while(_cursor.moveToNext()) {
                  final LabelEntity _item;
                  final Long _tmpId;
                  // The id is nullable and is read as a boxed Long only when the column holds a
                  // value; a NULL id reaches the entity as null.
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getLong(_cursorIndexOfId);
                  }
                  final long _tmpGroupId;
                  // group_id, index, width, height and create_time are read straight into
                  // primitives with no null check, so these columns are treated as always holding
                  // a value.
                  _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                  final float _tmpWidth;
                  _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
                  final float _tmpHeight;
                  _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
                  final String _tmpBackgroundPath;
                  // background_path may be NULL and is passed on as null in that case.
                  if (_cursor.isNull(_cursorIndexOfBackgroundPath)) {
                     _tmpBackgroundPath = null;
                  } else {
                     _tmpBackgroundPath = _cursor.getString(_cursorIndexOfBackgroundPath);
                  }
                  final String _tmpPreviewPath;
                  // preview_path is read without an isNull check, unlike background_path just
                  // above.
                  _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
                  final long _tmpCreateTime;
                  _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  // The four area columns are each optional; a NULL in any of them becomes a null
                  // Float, not 0f, so the entity can tell a missing area value from a zero.
                  final Float _tmpAreaX;
                  if (_cursor.isNull(_cursorIndexOfAreaX)) {
                     _tmpAreaX = null;
                  } else {
                     _tmpAreaX = _cursor.getFloat(_cursorIndexOfAreaX);
                  }
                  final Float _tmpAreaY;
                  if (_cursor.isNull(_cursorIndexOfAreaY)) {
                     _tmpAreaY = null;
                  } else {
                     _tmpAreaY = _cursor.getFloat(_cursorIndexOfAreaY);
                  }
                  final Float _tmpAreaWidth;
                  if (_cursor.isNull(_cursorIndexOfAreaWidth)) {
                     _tmpAreaWidth = null;
                  } else {
                     _tmpAreaWidth = _cursor.getFloat(_cursorIndexOfAreaWidth);
                  }
                  final Float _tmpAreaHeight;
                  if (_cursor.isNull(_cursorIndexOfAreaHeight)) {
                     _tmpAreaHeight = null;
                  } else {
                     _tmpAreaHeight = _cursor.getFloat(_cursorIndexOfAreaHeight);
                  }
                  // The constructor takes the twelve values in a fixed order that has to match
                  // LabelEntity's parameter list; the positional arguments here must be kept in
                  // step with it.
                  _item = new LabelEntity(_tmpId,_tmpGroupId,_tmpIndex,_tmpWidth,_tmpHeight,_tmpBackgroundPath,_tmpPreviewPath,_tmpCreateTime,_tmpAreaX,_tmpAreaY,_tmpAreaWidth,_tmpAreaHeight);
                  _result.add(_item);
               }
               // The return runs before the finally block, so the list is complete and the cursor
               // is closed before the caller sees it.
               return _result;
            } finally {
               // Closing in finally frees the cursor even when a column lookup or a read throws.
               _cursor.close();
               // The query object is released after the cursor closes, in every outcome of this
               // branch.
               _statement.release();
            }

         }
         // Table-cell rows are mapped by a separate private method, which reads owner and argument
         // from the fields rather than from the locals.
         case 5: {
            return queryTableCells();
         }
         // Inserts one label and returns its new row id, with the same transaction pattern as kind
         // 2.
         case 0:{
            LabelEntity _entity;
            // The argument must be a LabelEntity, and owner a label DAO implementation, for the
            // casts in this branch to succeed.
            _entity = (LabelEntity) db;
            ((LabelDao_Impl)dao).__db.beginTransaction();
            try {
               // This follows the same pattern as the group insert, but goes through the label
               // DAO's insertion adapter. The Long returned is the row id of the new label row, and
               // it is committed only when setTransactionSuccessful runs before endTransaction.
               __cancellationSignal = ((LabelDao_Impl)dao).__elementEntityInsertionAdapterOfLabelEntity.insertAndReturnId(_entity);
               ((LabelDao_Impl)dao).__db.setTransactionSuccessful();
               return __cancellationSignal;
            } finally {
               ((LabelDao_Impl)dao).__db.endTransaction();
            }
         }
         // Maps every row of the prepared print-record query into a PrintRecordsEntities, built
         // with the no-argument constructor and filled in through setters.
         case 4:{
            final RoomSQLiteQuery _statement = (RoomSQLiteQuery) db;
            Cursor _cursor;
            // This DAO implementation exposes its database through a field named database, not
            // __db as the label DAOs do.
            _cursor = DBUtil.query(((PrintRecordsDao_Impl)dao).database, _statement, false, null);
            // The result is assigned inside the try and returned after the finally block, so the
            // cursor and query are released before the list leaves the method.
            final List<PrintRecordsEntities> _result2;
            try {
               // Forty-two columns are resolved by name before any row is read; a query that omits
               // any of them fails here rather than part-way through a row.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfLabelBase64Str = CursorUtil.getColumnIndexOrThrow(_cursor, "labelBase64Str");
               int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
               int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
               // The column is identification_flag, but its value is stored through
               // setIdentification.
               int _cursorIndexOfIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "identification_flag");
               int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
               int _cursorIndexOfCanvasWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "canvasWidth");
               int _cursorIndexOfCanvasHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "canvasHeight");
               int _cursorIndexOfTranslationX = CursorUtil.getColumnIndexOrThrow(_cursor, "translationX");
               int _cursorIndexOfTranslationY = CursorUtil.getColumnIndexOrThrow(_cursor, "translationY");
               int _cursorIndexOfViewWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "viewWidth");
               int _cursorIndexOfViewHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "viewHeight");
               int _cursorIndexOfLabelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "labelContent");
               int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
               int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
               int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
               int _cursorIndexOfTextAntiWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "textAntiWhite");
               int _cursorIndexOfTypeface = CursorUtil.getColumnIndexOrThrow(_cursor, "typeface");
               int _cursorIndexOfBold = CursorUtil.getColumnIndexOrThrow(_cursor, "bold");
               int _cursorIndexOfSkewX = CursorUtil.getColumnIndexOrThrow(_cursor, "skewX");
               int _cursorIndexOfUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "underLine");
               int _cursorIndexOfStrikeThru = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeThru");
               int _cursorIndexOfCharSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "charSpace");
               int _cursorIndexOfLineSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "lineSpace");
               int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
               int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
               int _cursorIndexOfInitiationMass = CursorUtil.getColumnIndexOrThrow(_cursor, "initiationMass");
               int _cursorIndexOfIncrementalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalValue");
               int _cursorIndexOfBarCodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barCodeFormat");
               int _cursorIndexOfBarcodeTextPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeTextPosition");
               int _cursorIndexOfBarcodeTextAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeTextAlignment");
               int _cursorIndexOfLineWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "lineWidth");
               int _cursorIndexOfGraphType = CursorUtil.getColumnIndexOrThrow(_cursor, "graphType");
               int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
               int _cursorIndexOfRectangleShape = CursorUtil.getColumnIndexOrThrow(_cursor, "rectangleShape");
               int _cursorIndexOfBitmapStr = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmapStr");
               int _cursorIndexOfNotarization = CursorUtil.getColumnIndexOrThrow(_cursor, "notarization");
               int _cursorIndexOfUndoRedoFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "undoRedoFlag");
               int _cursorIndexOfTableRow = CursorUtil.getColumnIndexOrThrow(_cursor, "tableRow");
               int _cursorIndexOfTableCol = CursorUtil.getColumnIndexOrThrow(_cursor, "tableCol");
               int _cursorIndexOfTableLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "tableLineType");
               int _cursorIndexOfTableLineWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "tableLineWidth");
               List<PrintRecordsEntities> _result;
               // Capacity is the cursor's row count; zero rows give an empty list.
               _result = new ArrayList<PrintRecordsEntities>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final PrintRecordsEntities _item;
                  // Each row gets a fresh object, so no entity is shared between rows.
                  _item = new PrintRecordsEntities();
                  final Integer _tmpId;
                  // The id is read as a boxed Integer, with NULL kept as null; the label branch
                  // uses Long for its id instead.
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getInt(_cursorIndexOfId);
                  }
                  // Every value is pushed into the entity through its setter right after it is
                  // read, so field order here has no effect on the result.
                  _item.setId(_tmpId);
                  final String _tmpLabelBase64Str;
                  _tmpLabelBase64Str = _cursor.getString(_cursorIndexOfLabelBase64Str);
                  _item.setLabelBase64Str(_tmpLabelBase64Str);
                  final String _tmpLabelName;
                  _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
                  _item.setLabelName(_tmpLabelName);
                  final String _tmpBackgroundUrl;
                  // backgroundUrl, labelContent, typeface, prefix, suffix, barCodeFormat and
                  // bitmapStr are each checked for NULL and passed on as null; the other text
                  // columns, labelBase64Str and labelName, are read without that check.
                  if (_cursor.isNull(_cursorIndexOfBackgroundUrl)) {
                     _tmpBackgroundUrl = null;
                  } else {
                     _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
                  }
                  _item.setBackgroundUrl(_tmpBackgroundUrl);
                  final long _tmpIdentification;
                  // identification_flag is read as a long, so values beyond the int range are kept
                  // intact.
                  _tmpIdentification = _cursor.getLong(_cursorIndexOfIdentification);
                  _item.setIdentification(_tmpIdentification);
                  final int _tmpViewType;
                  // viewType and the canvas, translation and view dimensions are whole numbers
                  // stored as int.
                  _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
                  _item.setViewType(_tmpViewType);
                  final int _tmpCanvasWidth;
                  _tmpCanvasWidth = _cursor.getInt(_cursorIndexOfCanvasWidth);
                  _item.setCanvasWidth(_tmpCanvasWidth);
                  final int _tmpCanvasHeight;
                  _tmpCanvasHeight = _cursor.getInt(_cursorIndexOfCanvasHeight);
                  _item.setCanvasHeight(_tmpCanvasHeight);
                  final int _tmpTranslationX;
                  _tmpTranslationX = _cursor.getInt(_cursorIndexOfTranslationX);
                  _item.setTranslationX(_tmpTranslationX);
                  final int _tmpTranslationY;
                  _tmpTranslationY = _cursor.getInt(_cursorIndexOfTranslationY);
                  _item.setTranslationY(_tmpTranslationY);
                  final int _tmpViewWidth;
                  _tmpViewWidth = _cursor.getInt(_cursorIndexOfViewWidth);
                  _item.setViewWidth(_tmpViewWidth);
                  final int _tmpViewHeight;
                  _tmpViewHeight = _cursor.getInt(_cursorIndexOfViewHeight);
                  _item.setViewHeight(_tmpViewHeight);
                  final String _tmpLabelContent;
                  if (_cursor.isNull(_cursorIndexOfLabelContent)) {
                     _tmpLabelContent = null;
                  } else {
                     _tmpLabelContent = _cursor.getString(_cursorIndexOfLabelContent);
                  }
                  _item.setLabelContent(_tmpLabelContent);
                  final float _tmpRotation;
                  // rotation, textSize, skewX, charSpace and lineSpace are read as floats, so
                  // fractional values survive.
                  _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
                  _item.setRotation(_tmpRotation);
                  final float _tmpTextSize;
                  _tmpTextSize = _cursor.getFloat(_cursorIndexOfTextSize);
                  _item.setTextSize(_tmpTextSize);
                  final int _tmpTextColor;
                  // textColor is read as a single int, the full stored value, with no conversion.
                  _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                  _item.setTextColor(_tmpTextColor);
                  final int _tmpTextAntiWhite;
                  _tmpTextAntiWhite = _cursor.getInt(_cursorIndexOfTextAntiWhite);
                  _item.setTextAntiWhite(_tmpTextAntiWhite);
                  final String _tmpTypeface;
                  if (_cursor.isNull(_cursorIndexOfTypeface)) {
                     _tmpTypeface = null;
                  } else {
                     _tmpTypeface = _cursor.getString(_cursorIndexOfTypeface);
                  }
                  _item.setTypeface(_tmpTypeface);
                  final int _tmpBold;
                  // bold, underLine and strikeThru are kept as int values rather than turned into
                  // booleans, unlike the table-cell mapping further down.
                  _tmpBold = _cursor.getInt(_cursorIndexOfBold);
                  _item.setBold(_tmpBold);
                  final float _tmpSkewX;
                  _tmpSkewX = _cursor.getFloat(_cursorIndexOfSkewX);
                  _item.setSkewX(_tmpSkewX);
                  final int _tmpUnderLine;
                  _tmpUnderLine = _cursor.getInt(_cursorIndexOfUnderLine);
                  _item.setUnderLine(_tmpUnderLine);
                  final int _tmpStrikeThru;
                  _tmpStrikeThru = _cursor.getInt(_cursorIndexOfStrikeThru);
                  _item.setStrikeThru(_tmpStrikeThru);
                  final float _tmpCharSpace;
                  _tmpCharSpace = _cursor.getFloat(_cursorIndexOfCharSpace);
                  _item.setCharSpace(_tmpCharSpace);
                  final float _tmpLineSpace;
                  _tmpLineSpace = _cursor.getFloat(_cursorIndexOfLineSpace);
                  _item.setLineSpace(_tmpLineSpace);
                  final String _tmpPrefix;
                  // prefix and suffix are optional and become null when the column is NULL.
                  if (_cursor.isNull(_cursorIndexOfPrefix)) {
                     _tmpPrefix = null;
                  } else {
                     _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                  }
                  _item.setPrefix(_tmpPrefix);
                  final String _tmpSuffix;
                  if (_cursor.isNull(_cursorIndexOfSuffix)) {
                     _tmpSuffix = null;
                  } else {
                     _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
                  }
                  _item.setSuffix(_tmpSuffix);
                  final int _tmpInitiationMass;
                  // initiationMass and incrementalValue are both read as int.
                  _tmpInitiationMass = _cursor.getInt(_cursorIndexOfInitiationMass);
                  _item.setInitiationMass(_tmpInitiationMass);
                  final int _tmpIncrementalValue;
                  _tmpIncrementalValue = _cursor.getInt(_cursorIndexOfIncrementalValue);
                  _item.setIncrementalValue(_tmpIncrementalValue);
                  final String _tmpBarCodeFormat;
                  // barCodeFormat stays a String here; nothing in this branch parses it.
                  if (_cursor.isNull(_cursorIndexOfBarCodeFormat)) {
                     _tmpBarCodeFormat = null;
                  } else {
                     _tmpBarCodeFormat = _cursor.getString(_cursorIndexOfBarCodeFormat);
                  }
                  _item.setBarCodeFormat(_tmpBarCodeFormat);
                  final int _tmpBarcodeTextPosition;
                  _tmpBarcodeTextPosition = _cursor.getInt(_cursorIndexOfBarcodeTextPosition);
                  _item.setBarcodeTextPosition(_tmpBarcodeTextPosition);
                  final int _tmpBarcodeTextAlignment;
                  _tmpBarcodeTextAlignment = _cursor.getInt(_cursorIndexOfBarcodeTextAlignment);
                  _item.setBarcodeTextAlignment(_tmpBarcodeTextAlignment);
                  final int _tmpLineWidth;
                  _tmpLineWidth = _cursor.getInt(_cursorIndexOfLineWidth);
                  _item.setLineWidth(_tmpLineWidth);
                  final int _tmpGraphType;
                  _tmpGraphType = _cursor.getInt(_cursorIndexOfGraphType);
                  _item.setGraphType(_tmpGraphType);
                  final int _tmpLineType;
                  _tmpLineType = _cursor.getInt(_cursorIndexOfLineType);
                  _item.setLineType(_tmpLineType);
                  final int _tmpRectangleShape;
                  _tmpRectangleShape = _cursor.getInt(_cursorIndexOfRectangleShape);
                  _item.setRectangleShape(_tmpRectangleShape);
                  final String _tmpBitmapStr;
                  // bitmapStr may be NULL, in which case the entity gets null.
                  if (_cursor.isNull(_cursorIndexOfBitmapStr)) {
                     _tmpBitmapStr = null;
                  } else {
                     _tmpBitmapStr = _cursor.getString(_cursorIndexOfBitmapStr);
                  }
                  _item.setBitmapStr(_tmpBitmapStr);
                  final int _tmpNotarization;
                  _tmpNotarization = _cursor.getInt(_cursorIndexOfNotarization);
                  _item.setNotarization(_tmpNotarization);
                  final int _tmpUndoRedoFlag;
                  _tmpUndoRedoFlag = _cursor.getInt(_cursorIndexOfUndoRedoFlag);
                  _item.setUndoRedoFlag(_tmpUndoRedoFlag);
                  final int _tmpTableRow;
                  // tableRow, tableCol and tableLineType are ints, while tableLineWidth below is
                  // read as a float.
                  _tmpTableRow = _cursor.getInt(_cursorIndexOfTableRow);
                  _item.setTableRow(_tmpTableRow);
                  final int _tmpTableCol;
                  _tmpTableCol = _cursor.getInt(_cursorIndexOfTableCol);
                  _item.setTableCol(_tmpTableCol);
                  final int _tmpTableLineType;
                  _tmpTableLineType = _cursor.getInt(_cursorIndexOfTableLineType);
                  _item.setTableLineType(_tmpTableLineType);
                  final float _tmpTableLineWidth;
                  _tmpTableLineWidth = _cursor.getFloat(_cursorIndexOfTableLineWidth);
                  _item.setTableLineWidth(_tmpTableLineWidth);
                  _result.add(_item);
               }
               // The finished list is copied into the outer variable so it can be returned after
               // the finally block runs.
               _result2 = _result;
            } finally {
               // The cursor is closed and the query released on every path, including a failed
               // column lookup.
               _cursor.close();
               _statement.release();
            }
            // The list holds one entity per row in cursor order and is empty when no rows match.
            return _result2;
         }
         // Every kind not handled above lands here and maps a template query; an out-of-range kind
         // is therefore treated as a template query, not rejected.
         default: {
            final RoomSQLiteQuery _statement = (RoomSQLiteQuery) db;
            // The owner must be a TemplateDao_Impl; its database field supplies the connection for
            // the query.
            Cursor _cursor = DBUtil.query(((TemplateDao_Impl)dao).database, _statement, false, null);
            final List<TemplateEntities> _result2;
            try {
               // The template rows use the same forty-two column names and types as the
               // print-record branch, so a change to one mapping usually has to be mirrored in the
               // other.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfLabelBase64Str = CursorUtil.getColumnIndexOrThrow(_cursor, "labelBase64Str");
               int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
               int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
               int _cursorIndexOfIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "identification_flag");
               int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
               int _cursorIndexOfCanvasWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "canvasWidth");
               int _cursorIndexOfCanvasHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "canvasHeight");
               int _cursorIndexOfTranslationX = CursorUtil.getColumnIndexOrThrow(_cursor, "translationX");
               int _cursorIndexOfTranslationY = CursorUtil.getColumnIndexOrThrow(_cursor, "translationY");
               int _cursorIndexOfViewWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "viewWidth");
               int _cursorIndexOfViewHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "viewHeight");
               int _cursorIndexOfLabelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "labelContent");
               int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
               int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
               int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
               int _cursorIndexOfTextAntiWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "textAntiWhite");
               int _cursorIndexOfTypeface = CursorUtil.getColumnIndexOrThrow(_cursor, "typeface");
               int _cursorIndexOfBold = CursorUtil.getColumnIndexOrThrow(_cursor, "bold");
               int _cursorIndexOfSkewX = CursorUtil.getColumnIndexOrThrow(_cursor, "skewX");
               int _cursorIndexOfUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "underLine");
               int _cursorIndexOfStrikeThru = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeThru");
               int _cursorIndexOfCharSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "charSpace");
               int _cursorIndexOfLineSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "lineSpace");
               int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
               int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
               int _cursorIndexOfInitiationMass = CursorUtil.getColumnIndexOrThrow(_cursor, "initiationMass");
               int _cursorIndexOfIncrementalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalValue");
               int _cursorIndexOfBarCodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barCodeFormat");
               int _cursorIndexOfBarcodeTextPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeTextPosition");
               int _cursorIndexOfBarcodeTextAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeTextAlignment");
               int _cursorIndexOfLineWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "lineWidth");
               int _cursorIndexOfGraphType = CursorUtil.getColumnIndexOrThrow(_cursor, "graphType");
               int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
               int _cursorIndexOfRectangleShape = CursorUtil.getColumnIndexOrThrow(_cursor, "rectangleShape");
               int _cursorIndexOfBitmapStr = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmapStr");
               int _cursorIndexOfNotarization = CursorUtil.getColumnIndexOrThrow(_cursor, "notarization");
               int _cursorIndexOfUndoRedoFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "undoRedoFlag");
               int _cursorIndexOfTableRow = CursorUtil.getColumnIndexOrThrow(_cursor, "tableRow");
               int _cursorIndexOfTableCol = CursorUtil.getColumnIndexOrThrow(_cursor, "tableCol");
               int _cursorIndexOfTableLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "tableLineType");
               int _cursorIndexOfTableLineWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "tableLineWidth");
               List<TemplateEntities> _result;
               // Presized to the row count; no rows give an empty list.
               _result = new ArrayList<TemplateEntities>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final TemplateEntities _item;
                  // A new TemplateEntities is built for each row and filled through its setters.
                  _item = new TemplateEntities();
                  final Integer _tmpId;
                  // A NULL id is kept as a null Integer instead of being turned into 0.
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getInt(_cursorIndexOfId);
                  }
                  _item.setId(_tmpId);
                  final String _tmpLabelBase64Str;
                  _tmpLabelBase64Str = _cursor.getString(_cursorIndexOfLabelBase64Str);
                  _item.setLabelBase64Str(_tmpLabelBase64Str);
                  final String _tmpLabelName;
                  _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
                  _item.setLabelName(_tmpLabelName);
                  final String _tmpBackgroundUrl;
                  if (_cursor.isNull(_cursorIndexOfBackgroundUrl)) {
                     _tmpBackgroundUrl = null;
                  } else {
                     _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
                  }
                  _item.setBackgroundUrl(_tmpBackgroundUrl);
                  final long _tmpIdentification;
                  // identification_flag is read as a long and stored through setIdentification, as
                  // in the print-record branch.
                  _tmpIdentification = _cursor.getLong(_cursorIndexOfIdentification);
                  _item.setIdentification(_tmpIdentification);
                  final int _tmpViewType;
                  _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
                  _item.setViewType(_tmpViewType);
                  final int _tmpCanvasWidth;
                  _tmpCanvasWidth = _cursor.getInt(_cursorIndexOfCanvasWidth);
                  _item.setCanvasWidth(_tmpCanvasWidth);
                  final int _tmpCanvasHeight;
                  _tmpCanvasHeight = _cursor.getInt(_cursorIndexOfCanvasHeight);
                  _item.setCanvasHeight(_tmpCanvasHeight);
                  final int _tmpTranslationX;
                  _tmpTranslationX = _cursor.getInt(_cursorIndexOfTranslationX);
                  _item.setTranslationX(_tmpTranslationX);
                  final int _tmpTranslationY;
                  _tmpTranslationY = _cursor.getInt(_cursorIndexOfTranslationY);
                  _item.setTranslationY(_tmpTranslationY);
                  final int _tmpViewWidth;
                  _tmpViewWidth = _cursor.getInt(_cursorIndexOfViewWidth);
                  _item.setViewWidth(_tmpViewWidth);
                  final int _tmpViewHeight;
                  _tmpViewHeight = _cursor.getInt(_cursorIndexOfViewHeight);
                  _item.setViewHeight(_tmpViewHeight);
                  final String _tmpLabelContent;
                  // labelContent is optional and maps to null when the column is NULL.
                  if (_cursor.isNull(_cursorIndexOfLabelContent)) {
                     _tmpLabelContent = null;
                  } else {
                     _tmpLabelContent = _cursor.getString(_cursorIndexOfLabelContent);
                  }
                  _item.setLabelContent(_tmpLabelContent);
                  final float _tmpRotation;
                  _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
                  _item.setRotation(_tmpRotation);
                  final float _tmpTextSize;
                  _tmpTextSize = _cursor.getFloat(_cursorIndexOfTextSize);
                  _item.setTextSize(_tmpTextSize);
                  final int _tmpTextColor;
                  _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                  _item.setTextColor(_tmpTextColor);
                  final int _tmpTextAntiWhite;
                  _tmpTextAntiWhite = _cursor.getInt(_cursorIndexOfTextAntiWhite);
                  _item.setTextAntiWhite(_tmpTextAntiWhite);
                  final String _tmpTypeface;
                  if (_cursor.isNull(_cursorIndexOfTypeface)) {
                     _tmpTypeface = null;
                  } else {
                     _tmpTypeface = _cursor.getString(_cursorIndexOfTypeface);
                  }
                  _item.setTypeface(_tmpTypeface);
                  final int _tmpBold;
                  _tmpBold = _cursor.getInt(_cursorIndexOfBold);
                  _item.setBold(_tmpBold);
                  final float _tmpSkewX;
                  _tmpSkewX = _cursor.getFloat(_cursorIndexOfSkewX);
                  _item.setSkewX(_tmpSkewX);
                  final int _tmpUnderLine;
                  _tmpUnderLine = _cursor.getInt(_cursorIndexOfUnderLine);
                  _item.setUnderLine(_tmpUnderLine);
                  final int _tmpStrikeThru;
                  _tmpStrikeThru = _cursor.getInt(_cursorIndexOfStrikeThru);
                  _item.setStrikeThru(_tmpStrikeThru);
                  final float _tmpCharSpace;
                  _tmpCharSpace = _cursor.getFloat(_cursorIndexOfCharSpace);
                  _item.setCharSpace(_tmpCharSpace);
                  final float _tmpLineSpace;
                  _tmpLineSpace = _cursor.getFloat(_cursorIndexOfLineSpace);
                  _item.setLineSpace(_tmpLineSpace);
                  final String _tmpPrefix;
                  // prefix and suffix may be NULL and then reach the entity as null.
                  if (_cursor.isNull(_cursorIndexOfPrefix)) {
                     _tmpPrefix = null;
                  } else {
                     _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                  }
                  _item.setPrefix(_tmpPrefix);
                  final String _tmpSuffix;
                  if (_cursor.isNull(_cursorIndexOfSuffix)) {
                     _tmpSuffix = null;
                  } else {
                     _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
                  }
                  _item.setSuffix(_tmpSuffix);
                  final int _tmpInitiationMass;
                  _tmpInitiationMass = _cursor.getInt(_cursorIndexOfInitiationMass);
                  _item.setInitiationMass(_tmpInitiationMass);
                  final int _tmpIncrementalValue;
                  _tmpIncrementalValue = _cursor.getInt(_cursorIndexOfIncrementalValue);
                  _item.setIncrementalValue(_tmpIncrementalValue);
                  final String _tmpBarCodeFormat;
                  if (_cursor.isNull(_cursorIndexOfBarCodeFormat)) {
                     _tmpBarCodeFormat = null;
                  } else {
                     _tmpBarCodeFormat = _cursor.getString(_cursorIndexOfBarCodeFormat);
                  }
                  _item.setBarCodeFormat(_tmpBarCodeFormat);
                  final int _tmpBarcodeTextPosition;
                  _tmpBarcodeTextPosition = _cursor.getInt(_cursorIndexOfBarcodeTextPosition);
                  _item.setBarcodeTextPosition(_tmpBarcodeTextPosition);
                  final int _tmpBarcodeTextAlignment;
                  _tmpBarcodeTextAlignment = _cursor.getInt(_cursorIndexOfBarcodeTextAlignment);
                  _item.setBarcodeTextAlignment(_tmpBarcodeTextAlignment);
                  final int _tmpLineWidth;
                  _tmpLineWidth = _cursor.getInt(_cursorIndexOfLineWidth);
                  _item.setLineWidth(_tmpLineWidth);
                  final int _tmpGraphType;
                  _tmpGraphType = _cursor.getInt(_cursorIndexOfGraphType);
                  _item.setGraphType(_tmpGraphType);
                  final int _tmpLineType;
                  _tmpLineType = _cursor.getInt(_cursorIndexOfLineType);
                  _item.setLineType(_tmpLineType);
                  final int _tmpRectangleShape;
                  _tmpRectangleShape = _cursor.getInt(_cursorIndexOfRectangleShape);
                  _item.setRectangleShape(_tmpRectangleShape);
                  final String _tmpBitmapStr;
                  // bitmapStr is optional; a NULL column becomes null in the entity.
                  if (_cursor.isNull(_cursorIndexOfBitmapStr)) {
                     _tmpBitmapStr = null;
                  } else {
                     _tmpBitmapStr = _cursor.getString(_cursorIndexOfBitmapStr);
                  }
                  _item.setBitmapStr(_tmpBitmapStr);
                  final int _tmpNotarization;
                  _tmpNotarization = _cursor.getInt(_cursorIndexOfNotarization);
                  _item.setNotarization(_tmpNotarization);
                  final int _tmpUndoRedoFlag;
                  _tmpUndoRedoFlag = _cursor.getInt(_cursorIndexOfUndoRedoFlag);
                  _item.setUndoRedoFlag(_tmpUndoRedoFlag);
                  final int _tmpTableRow;
                  _tmpTableRow = _cursor.getInt(_cursorIndexOfTableRow);
                  _item.setTableRow(_tmpTableRow);
                  final int _tmpTableCol;
                  _tmpTableCol = _cursor.getInt(_cursorIndexOfTableCol);
                  _item.setTableCol(_tmpTableCol);
                  final int _tmpTableLineType;
                  _tmpTableLineType = _cursor.getInt(_cursorIndexOfTableLineType);
                  _item.setTableLineType(_tmpTableLineType);
                  final float _tmpTableLineWidth;
                  _tmpTableLineWidth = _cursor.getFloat(_cursorIndexOfTableLineWidth);
                  // tableLineWidth is the last field set, which completes the row before it is
                  // added to the list.
                  _item.setTableLineWidth(_tmpTableLineWidth);
                  _result.add(_item);
               }
               // The completed list is kept in the outer variable so the return can follow the
               // finally block.
               _result2 = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
            // Returns the templates in cursor order, after the cursor is closed and the query
            // released.
            return _result2;
         }
      }
   }

   /**
    * Maps each row of the table-cell query into a TableCellEntities and returns them in a list
    * typed as TableCellD, which the add call below accepts as the element type.
    */
   private List<TableCellD> queryTableCells() {
      // Reads the argument field directly; it must hold a RoomSQLiteQuery.
      final RoomSQLiteQuery stmt = (RoomSQLiteQuery) argument;
      // The owner field must be a TableCellDao_Impl, whose database field supplies the connection.
      Cursor cursor = DBUtil.query(((TableCellDao_Impl) owner).database, stmt, false, null);
      try {
         // All thirteen column indexes are resolved first; a missing column throws
         // IllegalArgumentException and the finally block still closes the cursor and releases the
         // query.
         int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(cursor, "tableId");
         int cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
         int cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
         int cursorIndexOfIsAutoBreak = CursorUtil.getColumnIndexOrThrow(cursor, "isAutoBreak");
         int cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(cursor, "textSize");
         int cursorIndexOfWordSpace = CursorUtil.getColumnIndexOrThrow(cursor, "wordSpace");
         int cursorIndexOfLineSpace = CursorUtil.getColumnIndexOrThrow(cursor, "lineSpace");
         int cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(cursor, "align");
         int cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(cursor, "isBold");
         int cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(cursor, "isItalic");
         int cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(cursor, "isUnderline");
         int cursorIndexOfIsStrikethrough = CursorUtil.getColumnIndexOrThrow(cursor, "isStrikethrough");
         // Capacity is the row count; no rows give an empty list.
         List<TableCellD> result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            // id and tableId are both nullable and become null Integers when their columns are
            // NULL.
            Integer tmpId = (cursor.isNull(cursorIndexOfId)) ? null : cursor.getInt(cursorIndexOfId);
            Integer tmpTableId = (cursor.isNull(cursorIndexOfTableId)) ? null : cursor.getInt(cursorIndexOfTableId);
            // The index column is read straight into an int and, with the two ids, passed to the
            // constructor; the remaining fields are set afterward.
            int tmpIndex = cursor.getInt(cursorIndexOfIndex);
            // The three identity values go through the constructor and everything else through
            // setters, so the constructor's parameter order must match id, tableId, index.
            TableCellEntities item = new TableCellEntities(tmpId, tmpTableId, tmpIndex);
            // text is read without an isNull check.
            item.setText(cursor.getString(cursorIndexOfText));
            // Booleans are stored as integers and decoded as any nonzero value meaning true: 1 or
            // 2 give true, only 0 gives false.
            boolean tmpIsAutoBreak = cursor.getInt(cursorIndexOfIsAutoBreak) != 0;
            item.setAutoBreak(tmpIsAutoBreak);
            int tmpTextSize = cursor.getInt(cursorIndexOfTextSize);
            item.setTextSize(tmpTextSize);
            float tmpWordSpace = cursor.getFloat(cursorIndexOfWordSpace);
            item.setWordSpace(tmpWordSpace);
            float tmpLineSpace = cursor.getFloat(cursorIndexOfLineSpace);
            item.setLineSpace(tmpLineSpace);
            // align is kept as the raw int stored in the column; no range check is applied.
            int tmpAlign = cursor.getInt(cursorIndexOfAlign);
            item.setAlign(tmpAlign);
            // isBold, isItalic, isUnderline and isStrikethrough use the same nonzero-is-true rule
            // as isAutoBreak.
            boolean tmpIsBold = cursor.getInt(cursorIndexOfIsBold) != 0;
            item.setBold(tmpIsBold);
            boolean tmpIsItalic = cursor.getInt(cursorIndexOfIsItalic) != 0;
            item.setItalic(tmpIsItalic);
            boolean tmpIsUnderline = cursor.getInt(cursorIndexOfIsUnderline) != 0;
            item.setUnderline(tmpIsUnderline);
            boolean tmpIsStrikethrough = cursor.getInt(cursorIndexOfIsStrikethrough) != 0;
            item.setStrikethrough(tmpIsStrikethrough);
            // Rows are appended in cursor order, so the list keeps whatever ordering the query
            // asked for.
            result.add(item);
         }
         return result;
      } finally {
         // The cursor is closed in finally, so it is freed even if mapping a row throws.
         cursor.close();
         // The query is released last, after the cursor it produced has been closed.
         stmt.release();
      }
   }
}
