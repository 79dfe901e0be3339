/*
 * Room database implementation over the tables PrintRecordsEntities, TemplateEntities and
 * TableCellEntities. createOpenHelper plugs a RoomOpenHelper, driven by DatabaseSchemaDelegate,
 * into the SQLite factory from the configuration. The static helpers let that delegate reach the
 * protected callback list and database field. The invalidation tracker watches the same three
 * tables that clearAllTables empties, and the DAO getters hand out cached implementations that
 * share this database instance.
 */
package com.torvevel.tplprinter.app.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torvevel.tplprinter.app.room.dao.PrintRecordsDao;
import com.torvevel.tplprinter.app.room.dao.PrintRecordsDao_Impl;
import com.torvevel.tplprinter.app.room.dao.TableCellDao;
import com.torvevel.tplprinter.app.room.dao.TableCellDao_Impl;
import com.torvevel.tplprinter.app.room.dao.TemplateDao;
import com.torvevel.tplprinter.app.room.dao.TemplateDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.schema.DatabaseSchemaDelegate;

/**
 * Room database of the old label tables (print records, templates, table cells), version 6. Each
 * DAO is built lazily, at most once per database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAOs; volatile so that a thread that sees a non-null value also sees the fully built
  // object.
  private volatile PrintRecordsDao _printRecordsDao;

  private volatile TemplateDao _templateDao;

  private volatile TableCellDao _tableCellDao;

  // Give the open helper delegate access to protected database state.
  public static List getCallbacks(AppDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static List getCallbackList(AppDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static void setDatabase(AppDatabase_Impl database, SupportSQLiteDatabase db) {
    database.mDatabase = db;
  }

  // Public here so that the open helper delegate, which is not a subclass, can start the tracker.
  @Override
  public void internalInitInvalidationTracker(@NonNull SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }

  public static List getCallbacksView(AppDatabase_Impl database) {
    return database.mCallbacks;
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The string is the identity hash that RoomOpenHelper compares with the one stored in an
    // existing database file when it opens it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new DatabaseSchemaDelegate(this), "68e9f4a2d78933c0aeae8b46c47e7bfe");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views; observers of these three table names are told after
    // writes to them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PrintRecordsEntities","TemplateEntities","TableCellEntities");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed on its builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction, so on failure no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PrintRecordsEntities`");
      _db.execSQL("DELETE FROM `TemplateEntities`");
      _db.execSQL("DELETE FROM `TableCellEntities`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves write-ahead log pages into the main file before VACUUM shrinks
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction; if the caller still holds an outer one,
      // endTransaction left it open and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO to the converter classes its implementation needs, which Room checks were
    // supplied on the builder.
    _typeConvertersMap.put(PrintRecordsDao.class, PrintRecordsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TableCellDao.class, TableCellDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, and none of their specs are required.
    return new ArrayList<Migration>();
  }

  @Override
  public PrintRecordsDao printRecordsDao() {
    // Fast path without the lock once the DAO exists.
    if (_printRecordsDao != null) {
      return _printRecordsDao;
    }
    synchronized(this) {
      // Checked again under the lock, so two threads that both saw null still create only one DAO.
      if (_printRecordsDao == null) {
        _printRecordsDao = new PrintRecordsDao_Impl(this);
      }
      return _printRecordsDao;
    }
  }

  @Override
  public TemplateDao myTemplateDao() {
    if (_templateDao != null) {
      return _templateDao;
    }
    // Same double-checked creation as printRecordsDao.
    synchronized(this) {
      if (_templateDao == null) {
        _templateDao = new TemplateDao_Impl(this);
      }
      return _templateDao;
    }
  }

  @Override
  public TableCellDao tableCellDao() {
    if (_tableCellDao != null) {
      return _tableCellDao;
    }
    synchronized(this) {
      if (_tableCellDao == null) {
        _tableCellDao = new TableCellDao_Impl(this);
      }
      return _tableCellDao;
    }
  }
}
