/*
 * Supplies the Room database behind the label DAOs. It builds the SQLite open helper from Room's
 * configuration, with open and schema events routed through LabelDatabaseSchemaDelegate, and
 * registers an invalidation tracker over twelve label tables. The static accessors and the public
 * internalInitInvalidationTracker let code that holds an instance, but is not a subclass, reach
 * protected RoomDatabase state. clearAllTables empties the same twelve tables in one transaction
 * and then compacts the file. Each DAO accessor creates its DAO on first use, under a lock that
 * all three accessors share.
 */
package com.torvevel.tplprinter.label.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torvevel.tplprinter.label.database.dao.LabelDao;
import com.torvevel.tplprinter.label.database.dao.LabelDao_Impl;
import com.torvevel.tplprinter.label.database.dao.LabelElementDao;
import com.torvevel.tplprinter.label.database.dao.LabelElementDao_Impl;
import com.torvevel.tplprinter.label.database.dao.LabelGroupDao;
import com.torvevel.tplprinter.label.database.dao.LabelGroupDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import label.database.schema.LabelDatabaseSchemaDelegate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelDatabase_Impl extends LabelDatabase {
  // groupDao() assigns this at most once, inside synchronized(this). Being volatile, the unlocked
  // first read there sees a fully constructed instance that another thread wrote.
  public volatile LabelGroupDao_Impl _groupDao;

  public volatile LabelDao_Impl _labelDao;

  public volatile LabelElementDao_Impl _elementDao;

  // Give the open helper delegate access to protected database state.
  public static List getCallbacks(LabelDatabase_Impl database) {
    return database.mCallbacks;
  }

  // Hands out the same mCallbacks list object as getCallbacks and getCallbackItems, not a copy, so
  // changes made through it change the database's own list.
  public static List getCallbackList(LabelDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static void setDatabase(LabelDatabase_Impl database, SupportSQLiteDatabase db) {
    database.mDatabase = db;
  }

  // Public here so that the open helper delegate, which is not a subclass, can start the tracker.
  @Override
  public void internalInitInvalidationTracker(@NonNull SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }

  public static List getCallbackItems(LabelDatabase_Impl database) {
    return database.mCallbacks;
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper passes open, create and upgrade events to LabelDatabaseSchemaDelegate, which
    // is given this database. The two hex strings are passed on unchanged.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new LabelDatabaseSchemaDelegate(this), "461e43f4e9d59006daa0c65c142f9c13", "20d650f1ea2430e00cb6d2afdf65b98d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker matches tables by these names, so each must equal its table's name exactly. The
    // empty maps above mean that no shadow tables or views are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "label_group","label","text_element","image_element","graph_element","material_element","barcode_element","qr_code_element","line_element","time_element","table_element","border_element");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All twelve deletes share one transaction. If any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every table back.
      _db.execSQL("DELETE FROM `label_group`");
      _db.execSQL("DELETE FROM `label`");
      _db.execSQL("DELETE FROM `text_element`");
      _db.execSQL("DELETE FROM `image_element`");
      _db.execSQL("DELETE FROM `graph_element`");
      _db.execSQL("DELETE FROM `material_element`");
      _db.execSQL("DELETE FROM `barcode_element`");
      _db.execSQL("DELETE FROM `qr_code_element`");
      _db.execSQL("DELETE FROM `line_element`");
      _db.execSQL("DELETE FROM `time_element`");
      _db.execSQL("DELETE FROM `table_element`");
      _db.execSQL("DELETE FROM `border_element`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. The full checkpoint moves write-ahead log content into
      // the main file, and the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If this method was called within an outer
      // transaction, endTransaction above closed only the inner level, so inTransaction() stays
      // true and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LabelDao_Impl and LabelElementDao_Impl each report an empty converter list.
    _typeConvertersMap.put(LabelGroupDao.class, LabelGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LabelDao.class, LabelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LabelElementDao.class, LabelElementDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations exist, so the specs map passed in is never read.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LabelGroupDao groupDao() {
    // Double-checked locking: once the field is set, the unlocked read is the fast path. The
    // second check under synchronized(this) stops two threads that both saw null from each
    // building an instance.
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new LabelGroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public LabelDao labelDao() {
    if (_labelDao != null) {
      return _labelDao;
    } else {
      synchronized(this) {
        if(_labelDao == null) {
          _labelDao = new LabelDao_Impl(this);
        }
        return _labelDao;
      }
    }
  }

  @Override
  public LabelElementDao elementDao() {
    if (_elementDao != null) {
      return _elementDao;
    } else {
      synchronized(this) {
        if(_elementDao == null) {
          _elementDao = new LabelElementDao_Impl(this);
        }
        return _elementDao;
      }
    }
  }
}
