/*
 * Describes the SQLite schema of three tables to Room's open helper and acts on it when Room
 * creates, opens, migrates or checks the database. createAllTables builds the tables plus Room's
 * bookkeeping table, and dropAllTables removes the three data tables. onValidateSchema rebuilds
 * the expected shape of each table in memory and compares it with what SQLite reports. The
 * lifecycle hooks forward to the callback lists held by the AppDatabase_Impl passed in, and onOpen
 * also stores the opened handle on it and starts its invalidation tracking. The column lists in
 * createAllTables and onValidateSchema must agree in name, type, nullability and key position, or
 * a database created here will fail its own validation.
 */
package app.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torvevel.tplprinter.app.room.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Room open-helper delegate that creates, drops and validates the app's tables.
 */
public final class DatabaseSchemaDelegate extends RoomOpenHelper.Delegate {
  /**
   * Database whose callback lists the lifecycle hooks read and which receives the opened handle in
   * onOpen; assigned once in the constructor.
   */
  public final AppDatabase_Impl database;

  public DatabaseSchemaDelegate(AppDatabase_Impl database) {
    // Schema version 6 is handed to Room, which compares it with the version stored in the
    // database file to decide whether to create, migrate or just open.
    super(6);
    this.database = database;
  }

  @Override
  public final void createAllTables(SupportSQLiteDatabase _db) {
    // Each statement uses IF NOT EXISTS, so running it against a file that already has the table
    // leaves the table and its rows in place instead of failing. The id column is a nullable
    // INTEGER declared as the primary key. In SQLite such a column aliases the rowid, so a row
    // inserted with a null id receives a fresh one.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `PrintRecordsEntities` (`id` INTEGER, `labelBase64Str` TEXT NOT NULL, `labelName` TEXT NOT NULL, `backgroundUrl` TEXT, `identification_flag` INTEGER NOT NULL, `viewType` INTEGER NOT NULL, `canvasWidth` INTEGER NOT NULL, `canvasHeight` INTEGER NOT NULL, `translationX` INTEGER NOT NULL, `translationY` INTEGER NOT NULL, `viewWidth` INTEGER NOT NULL, `viewHeight` INTEGER NOT NULL, `labelContent` TEXT, `rotation` REAL NOT NULL, `textSize` REAL NOT NULL, `textColor` INTEGER NOT NULL, `textAntiWhite` INTEGER NOT NULL, `typeface` TEXT, `bold` INTEGER NOT NULL, `skewX` REAL NOT NULL, `underLine` INTEGER NOT NULL, `strikeThru` INTEGER NOT NULL, `charSpace` REAL NOT NULL, `lineSpace` REAL NOT NULL, `prefix` TEXT, `suffix` TEXT, `initiationMass` INTEGER NOT NULL, `incrementalValue` INTEGER NOT NULL, `barCodeFormat` TEXT, `barcodeTextPosition` INTEGER NOT NULL, `barcodeTextAlignment` INTEGER NOT NULL, `lineWidth` INTEGER NOT NULL, `graphType` INTEGER NOT NULL, `lineType` INTEGER NOT NULL, `rectangleShape` INTEGER NOT NULL, `bitmapStr` TEXT, `notarization` INTEGER NOT NULL, `undoRedoFlag` INTEGER NOT NULL, `tableRow` INTEGER NOT NULL, `tableCol` INTEGER NOT NULL, `tableLineType` INTEGER NOT NULL, `tableLineWidth` REAL NOT NULL, PRIMARY KEY(`id`))");
    // Declares the same 42 columns, with the same types and NOT NULL flags, as the previous table.
    // onValidateSchema checks each table against its own column map, so changing one definition
    // needs the matching change only in that table's map.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateEntities` (`id` INTEGER, `labelBase64Str` TEXT NOT NULL, `labelName` TEXT NOT NULL, `backgroundUrl` TEXT, `identification_flag` INTEGER NOT NULL, `viewType` INTEGER NOT NULL, `canvasWidth` INTEGER NOT NULL, `canvasHeight` INTEGER NOT NULL, `translationX` INTEGER NOT NULL, `translationY` INTEGER NOT NULL, `viewWidth` INTEGER NOT NULL, `viewHeight` INTEGER NOT NULL, `labelContent` TEXT, `rotation` REAL NOT NULL, `textSize` REAL NOT NULL, `textColor` INTEGER NOT NULL, `textAntiWhite` INTEGER NOT NULL, `typeface` TEXT, `bold` INTEGER NOT NULL, `skewX` REAL NOT NULL, `underLine` INTEGER NOT NULL, `strikeThru` INTEGER NOT NULL, `charSpace` REAL NOT NULL, `lineSpace` REAL NOT NULL, `prefix` TEXT, `suffix` TEXT, `initiationMass` INTEGER NOT NULL, `incrementalValue` INTEGER NOT NULL, `barCodeFormat` TEXT, `barcodeTextPosition` INTEGER NOT NULL, `barcodeTextAlignment` INTEGER NOT NULL, `lineWidth` INTEGER NOT NULL, `graphType` INTEGER NOT NULL, `lineType` INTEGER NOT NULL, `rectangleShape` INTEGER NOT NULL, `bitmapStr` TEXT, `notarization` INTEGER NOT NULL, `undoRedoFlag` INTEGER NOT NULL, `tableRow` INTEGER NOT NULL, `tableCol` INTEGER NOT NULL, `tableLineType` INTEGER NOT NULL, `tableLineWidth` REAL NOT NULL, PRIMARY KEY(`id`))");
    // The columns index and text are quoted with backticks because index is an SQL keyword.
    // tableId is a plain nullable INTEGER with no REFERENCES clause, so the database itself does
    // not check its values.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `TableCellEntities` (`id` INTEGER, `tableId` INTEGER, `index` INTEGER NOT NULL, `text` TEXT NOT NULL, `isAutoBreak` INTEGER NOT NULL, `textSize` INTEGER NOT NULL, `wordSpace` REAL NOT NULL, `lineSpace` REAL NOT NULL, `align` INTEGER NOT NULL, `isBold` INTEGER NOT NULL, `isItalic` INTEGER NOT NULL, `isUnderline` INTEGER NOT NULL, `isStrikethrough` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on the fixed id keeps a single row for that id and overwrites the stored
    // hash on each create instead of adding duplicates. Room reads this identity hash back on
    // later opens to check the file's schema against the one it expects.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68e9f4a2d78933c0aeae8b46c47e7bfe')");
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase _db) {
    // Only the three data tables are dropped. room_master_table stays and is overwritten by the
    // INSERT OR REPLACE in createAllTables if that runs again.
    _db.execSQL("DROP TABLE IF EXISTS `PrintRecordsEntities`");
    _db.execSQL("DROP TABLE IF EXISTS `TemplateEntities`");
    _db.execSQL("DROP TABLE IF EXISTS `TableCellEntities`");
    // A null list means no callbacks were registered, and the loop is skipped. Otherwise each
    // callback is told about the destructive migration after all three drops have run, so it sees
    // the emptied schema.
    List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.getCallbacks(database);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public final void onCreate(SupportSQLiteDatabase _db) {
    // Room calls this hook only for a newly created file, after createAllTables, so callbacks can
    // rely on all tables existing. They are notified in list order, and a null list skips them.
    List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.getCallbackList(database);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(_db);
      }
    }
  }

  @Override
  public final void onOpen(SupportSQLiteDatabase _db) {
    // The opened handle is stored on the database before the invalidation tracker is set up and
    // before the callbacks run. Both the tracker and the onOpen callbacks therefore work with an
    // object that already holds this connection.
    AppDatabase_Impl.setDatabase(database, _db);
    database.internalInitInvalidationTracker(_db);
    // As in the other hooks, a null callback list means nothing is notified.
    List<? extends RoomDatabase.Callback> _callbackList = AppDatabase_Impl.getCallbacksView(database);
    if (_callbackList != null) {
      for (RoomDatabase.Callback _callback : _callbackList) {
        _callback.onOpen(_db);
      }
    }
  }

  @Override
  public final void onPreMigrate(SupportSQLiteDatabase _db) {
    // Clears Room's full-text-search sync triggers before any migration step runs. All three
    // tables here are plain tables, not FTS ones.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  /**
   * Nothing has to happen after a migration, so this hook does no work.
   */
  @Override
  public final void onPostMigrate(SupportSQLiteDatabase _db) {
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    // Holds the expected columns of PrintRecordsEntities, keyed by name; the initial capacity of
    // 42 equals the number of entries put below. Each Column takes a name, SQL type, not-null
    // flag, primary-key position (0 means not part of the key), default value and origin.
    final HashMap<String, TableInfo.Column> _columnsPrintRecordsEntities = new HashMap<String, TableInfo.Column>(42);
    // id is the only key column. notNull is false because the DDL has no NOT NULL on id, and
    // position 1 marks it as the first and only primary-key column. By contrast, labelBase64Str is
    // TEXT NOT NULL in the DDL, so it is built with true and 0.
    _columnsPrintRecordsEntities.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("labelBase64Str", new TableInfo.Column("labelBase64Str", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("labelName", new TableInfo.Column("labelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Nullable TEXT columns such as backgroundUrl take false for the not-null flag, matching the
    // absence of NOT NULL in createAllTables. Flipping the flag on either side alone makes the
    // comparison below fail.
    _columnsPrintRecordsEntities.put("backgroundUrl", new TableInfo.Column("backgroundUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("identification_flag", new TableInfo.Column("identification_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("canvasWidth", new TableInfo.Column("canvasWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("canvasHeight", new TableInfo.Column("canvasHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("translationX", new TableInfo.Column("translationX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("translationY", new TableInfo.Column("translationY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("viewWidth", new TableInfo.Column("viewWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("viewHeight", new TableInfo.Column("viewHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("labelContent", new TableInfo.Column("labelContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // rotation is REAL both here and in the DDL; the declared type must match what SQLite reports
    // for the column or the tables compare unequal.
    _columnsPrintRecordsEntities.put("rotation", new TableInfo.Column("rotation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("textSize", new TableInfo.Column("textSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("textAntiWhite", new TableInfo.Column("textAntiWhite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("typeface", new TableInfo.Column("typeface", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("bold", new TableInfo.Column("bold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("skewX", new TableInfo.Column("skewX", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("underLine", new TableInfo.Column("underLine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("strikeThru", new TableInfo.Column("strikeThru", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("charSpace", new TableInfo.Column("charSpace", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("lineSpace", new TableInfo.Column("lineSpace", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("initiationMass", new TableInfo.Column("initiationMass", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("incrementalValue", new TableInfo.Column("incrementalValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("barCodeFormat", new TableInfo.Column("barCodeFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("barcodeTextPosition", new TableInfo.Column("barcodeTextPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("barcodeTextAlignment", new TableInfo.Column("barcodeTextAlignment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("lineWidth", new TableInfo.Column("lineWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("graphType", new TableInfo.Column("graphType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("lineType", new TableInfo.Column("lineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("rectangleShape", new TableInfo.Column("rectangleShape", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("bitmapStr", new TableInfo.Column("bitmapStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("notarization", new TableInfo.Column("notarization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("undoRedoFlag", new TableInfo.Column("undoRedoFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("tableRow", new TableInfo.Column("tableRow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("tableCol", new TableInfo.Column("tableCol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("tableLineType", new TableInfo.Column("tableLineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPrintRecordsEntities.put("tableLineWidth", new TableInfo.Column("tableLineWidth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The empty sets say the expected table has no foreign keys and no indices, which matches the
    // DDL, where neither is declared.
    final HashSet<TableInfo.ForeignKey> _foreignKeysPrintRecordsEntities = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesPrintRecordsEntities = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoPrintRecordsEntities = new TableInfo("PrintRecordsEntities", _columnsPrintRecordsEntities, _foreignKeysPrintRecordsEntities, _indicesPrintRecordsEntities);
    // Reads the table's actual columns, foreign keys and indices from the open database.
    final TableInfo _existingPrintRecordsEntities = TableInfo.read(_db, "PrintRecordsEntities");
    // Any difference stops validation at this table, so the two later tables are not checked in
    // that call. The failure text names the table and prints the expected and found descriptions
    // one after the other for diagnosis.
    if (!_infoPrintRecordsEntities.equals(_existingPrintRecordsEntities)) {
      return new RoomOpenHelper.ValidationResult(false, "PrintRecordsEntities(com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities).\n"
              + " Expected:\n" + _infoPrintRecordsEntities + "\n"
              + " Found:\n" + _existingPrintRecordsEntities);
    }
    // Built exactly like the PrintRecordsEntities map, with the same 42 columns, because
    // createAllTables declares both tables with identical column lists.
    final HashMap<String, TableInfo.Column> _columnsTemplateEntities = new HashMap<String, TableInfo.Column>(42);
    _columnsTemplateEntities.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("labelBase64Str", new TableInfo.Column("labelBase64Str", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("labelName", new TableInfo.Column("labelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("backgroundUrl", new TableInfo.Column("backgroundUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("identification_flag", new TableInfo.Column("identification_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("canvasWidth", new TableInfo.Column("canvasWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("canvasHeight", new TableInfo.Column("canvasHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("translationX", new TableInfo.Column("translationX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("translationY", new TableInfo.Column("translationY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("viewWidth", new TableInfo.Column("viewWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("viewHeight", new TableInfo.Column("viewHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("labelContent", new TableInfo.Column("labelContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("rotation", new TableInfo.Column("rotation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("textSize", new TableInfo.Column("textSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("textAntiWhite", new TableInfo.Column("textAntiWhite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("typeface", new TableInfo.Column("typeface", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("bold", new TableInfo.Column("bold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("skewX", new TableInfo.Column("skewX", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("underLine", new TableInfo.Column("underLine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("strikeThru", new TableInfo.Column("strikeThru", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("charSpace", new TableInfo.Column("charSpace", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("lineSpace", new TableInfo.Column("lineSpace", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("initiationMass", new TableInfo.Column("initiationMass", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("incrementalValue", new TableInfo.Column("incrementalValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("barCodeFormat", new TableInfo.Column("barCodeFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("barcodeTextPosition", new TableInfo.Column("barcodeTextPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("barcodeTextAlignment", new TableInfo.Column("barcodeTextAlignment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("lineWidth", new TableInfo.Column("lineWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("graphType", new TableInfo.Column("graphType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("lineType", new TableInfo.Column("lineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("rectangleShape", new TableInfo.Column("rectangleShape", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("bitmapStr", new TableInfo.Column("bitmapStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("notarization", new TableInfo.Column("notarization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("undoRedoFlag", new TableInfo.Column("undoRedoFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("tableRow", new TableInfo.Column("tableRow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("tableCol", new TableInfo.Column("tableCol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("tableLineType", new TableInfo.Column("tableLineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTemplateEntities.put("tableLineWidth", new TableInfo.Column("tableLineWidth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateEntities = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesTemplateEntities = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoTemplateEntities = new TableInfo("TemplateEntities", _columnsTemplateEntities, _foreignKeysTemplateEntities, _indicesTemplateEntities);
    final TableInfo _existingTemplateEntities = TableInfo.read(_db, "TemplateEntities");
    // Reached only if PrintRecordsEntities matched; a mismatch here returns before
    // TableCellEntities is read.
    if (!_infoTemplateEntities.equals(_existingTemplateEntities)) {
      return new RoomOpenHelper.ValidationResult(false, "TemplateEntities(com.torvevel.tplprinter.app.room.entities.TemplateEntities).\n"
              + " Expected:\n" + _infoTemplateEntities + "\n"
              + " Found:\n" + _existingTemplateEntities);
    }
    // Capacity 13 equals the 13 columns put below, matching the TableCellEntities statement in
    // createAllTables.
    final HashMap<String, TableInfo.Column> _columnsTableCellEntities = new HashMap<String, TableInfo.Column>(13);
    _columnsTableCellEntities.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // tableId is nullable with key position 0. The empty foreign-key set built after the columns
    // records that no constraint ties it to another table.
    _columnsTableCellEntities.put("tableId", new TableInfo.Column("tableId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Names are stored here without the backticks used in the DDL, which needs them for index only
    // because it is a keyword.
    _columnsTableCellEntities.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTableCellEntities.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTableCellEntities.put("isAutoBreak", new TableInfo.Column("isAutoBreak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // textSize is INTEGER in this table, while the column of the same name in the other two tables
    // is REAL; each definition must match its own table's DDL.
    _columnsTableCellEntities.put("textSize", new TableInfo.Column("textSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTableCellEntities.put("wordSpace", new TableInfo.Column("wordSpace", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTableCellEntities.put("lineSpace", new TableInfo.Column("lineSpace", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTableCellEntities.put("align", new TableInfo.Column("align", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTableCellEntities.put("isBold", new TableInfo.Column("isBold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTableCellEntities.put("isItalic", new TableInfo.Column("isItalic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTableCellEntities.put("isUnderline", new TableInfo.Column("isUnderline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTableCellEntities.put("isStrikethrough", new TableInfo.Column("isStrikethrough", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysTableCellEntities = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesTableCellEntities = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoTableCellEntities = new TableInfo("TableCellEntities", _columnsTableCellEntities, _foreignKeysTableCellEntities, _indicesTableCellEntities);
    final TableInfo _existingTableCellEntities = TableInfo.read(_db, "TableCellEntities");
    // This is the last check, so getting past it means all three tables matched.
    if (!_infoTableCellEntities.equals(_existingTableCellEntities)) {
      return new RoomOpenHelper.ValidationResult(false, "TableCellEntities(com.torvevel.tplprinter.app.room.entities.TableCellEntities).\n"
              + " Expected:\n" + _infoTableCellEntities + "\n"
              + " Found:\n" + _existingTableCellEntities);
    }
    // A successful result carries no message.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
