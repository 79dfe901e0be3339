/*
 * Builds, drops and checks the SQLite schema behind LabelDatabase_Impl through the hooks of Room's
 * RoomOpenHelper.Delegate. RoomOpenHelper calls createAllTables on a new file and dropAllTables
 * during a destructive migration. It calls onPreMigrate and onPostMigrate around migrations,
 * onValidateSchema to compare the file's tables with the expected layout, and onCreate and onOpen
 * to pass lifecycle events on to registered callbacks. The schema has two parent tables,
 * label_group and label, plus ten element tables that share one block of placement columns keyed
 * by group_id and label_id. createAllTables, dropAllTables and onValidateSchema each list the same
 * twelve tables, so a schema change has to be made in all three.
 */
package label.database.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torvevel.tplprinter.label.database.LabelDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 标签数据库建表与版本校验逻辑。
 */
public final class LabelDatabaseSchemaDelegate extends RoomOpenHelper.Delegate {

    /**
     * Room database object this delegate serves. The callback loops pass it to
     * LabelDatabase_Impl's static helpers to get their callback lists, and onOpen hands it the
     * opened connection. It is set once in the constructor and is the only state the methods
     * share.
     */
    public final LabelDatabase_Impl database;

    /**
     * Only binds the delegate to one database instance. No SQL runs here; tables appear only when
     * RoomOpenHelper later calls createAllTables.
     */
    public LabelDatabaseSchemaDelegate(LabelDatabase_Impl database) {
        // RoomOpenHelper takes this value as the schema version it gives to SQLite's open helper.
        // A new file is stamped with 5, and a file stored at a lower version goes through the
        // migration path of onPreMigrate, the migrations, onValidateSchema and onPostMigrate.
        super(5);
        this.database = database;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this over a partly built file adds only the
     * missing tables and indexes and never fails on existing ones. It does not alter a table that
     * already exists with other columns; onValidateSchema is what reports such a table. Each
     * CREATE INDEX comes right after its own table's CREATE TABLE because an index needs its table
     * to exist first.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // id is declared INTEGER with no NOT NULL and is the sole primary key, so in SQLite it
        // aliases the rowid. An insert with a null id gets the next rowid, for example 1 in an
        // empty table and 8 after a row with id 7. The other seven columns are NOT NULL, so a
        // group row must supply a save_type, name, type, count, column distance, repeat flag and
        // create_time. Boolean-style flags such as is_repeat are stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `label_group` (`id` INTEGER, `save_type` INTEGER NOT NULL, `group_name` TEXT NOT NULL, `group_type` INTEGER NOT NULL, `label_count` INTEGER NOT NULL, `col_distance` REAL NOT NULL, `is_repeat` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A label points to its group through group_id, but the table has no FOREIGN KEY clause.
        // SQLite therefore neither checks that the group exists nor deletes labels along with
        // their group. Besides id, only background_path and the four area_* columns accept NULL,
        // so a label can be saved without a background image or an area. preview_path is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `label` (`id` INTEGER, `group_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `background_path` TEXT, `preview_path` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `area_x` REAL, `area_y` REAL, `area_width` REAL, `area_height` REAL, PRIMARY KEY(`id`))");
        // Non-unique index, so fetching the labels of one group reads the index instead of
        // scanning every label. Its name, its single column and its ascending order must match the
        // Index entry that onValidateSchema builds for label, or validation fails.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_label_group_id` ON `label` (`group_id`)");
        // Element tables put their type-specific columns first and then repeat the same tail: id,
        // group_id, label_id, index, left, top, width, height, degree, create_time. `index` and
        // `left` are SQL keywords, so the backticks are what let them serve as column names, and
        // any hand-written query must quote them the same way. In this table typeface, prefix,
        // suffix, start_value and step_value are nullable, while serial_num_length is NOT NULL and
        // needs a value even when the other numbering fields are null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `text_element` (`text` TEXT NOT NULL, `text_size` REAL NOT NULL, `char_space` REAL NOT NULL, `line_space` REAL NOT NULL, `align` INTEGER NOT NULL, `is_bold` INTEGER NOT NULL, `is_italic` INTEGER NOT NULL, `is_underline` INTEGER NOT NULL, `is_strikethrough` INTEGER NOT NULL, `is_invert` INTEGER NOT NULL, `typeface` TEXT, `prefix` TEXT, `suffix` TEXT, `start_value` INTEGER, `step_value` INTEGER, `serial_num_length` INTEGER NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each element table gets two separate single-column indexes, one per parent key. This
        // makes both "all elements of a group" and "all elements of a label" index lookups. As
        // with label, neither key is enforced by a foreign key.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_text_element_group_id` ON `text_element` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_text_element_label_id` ON `text_element` (`label_id`)");
        // Same tail columns as every element table, with one required image_path in front. Its
        // column set is identical to border_element's, but the two are separate tables, so a
        // change to one does not reach the other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `image_element` (`image_path` TEXT NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_image_element_group_id` ON `image_element` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_image_element_label_id` ON `image_element` (`label_id`)");
        // dash_intervals_json is nullable TEXT, so a solid outline can be stored as NULL instead
        // of an empty JSON value. graph_type, line_width, corner_radius and is_fill are all
        // required. is_fill is stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `graph_element` (`graph_type` INTEGER NOT NULL, `line_width` REAL NOT NULL, `dash_intervals_json` TEXT, `corner_radius` REAL NOT NULL, `is_fill` INTEGER NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_graph_element_group_id` ON `graph_element` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_graph_element_label_id` ON `graph_element` (`label_id`)");
        // Holds one required material_path before the shared tail. It has the same eleven-column
        // shape as image_element and border_element.
        db.execSQL("CREATE TABLE IF NOT EXISTS `material_element` (`material_path` TEXT NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_material_element_group_id` ON `material_element` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_material_element_label_id` ON `material_element` (`label_id`)");
        // format and content are required TEXT. text_position and text_align are required INTEGER
        // codes whose meanings are not defined in this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `barcode_element` (`format` TEXT NOT NULL, `content` TEXT NOT NULL, `text_position` INTEGER NOT NULL, `text_align` INTEGER NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_barcode_element_group_id` ON `barcode_element` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_barcode_element_label_id` ON `barcode_element` (`label_id`)");
        // Like barcode_element but without the text_position and text_align columns, giving twelve
        // columns in all.
        db.execSQL("CREATE TABLE IF NOT EXISTS `qr_code_element` (`format` TEXT NOT NULL, `content` TEXT NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_qr_code_element_group_id` ON `qr_code_element` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_qr_code_element_label_id` ON `qr_code_element` (`label_id`)");
        // Keeps the same line_width and nullable dash_intervals_json pair as graph_element,
        // without the shape-specific columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `line_element` (`line_width` REAL NOT NULL, `dash_intervals_json` TEXT, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_line_element_group_id` ON `line_element` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_line_element_label_id` ON `line_element` (`label_id`)");
        // Stores a required format string, an INTEGER timestamp and a REAL text_size. The stored
        // timestamp is a plain column; nothing here fills it in automatically.
        db.execSQL("CREATE TABLE IF NOT EXISTS `time_element` (`format` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `text_size` REAL NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_time_element_group_id` ON `time_element` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_time_element_label_id` ON `time_element` (`label_id`)");
        // Widest element table, with 24 columns. Cell content and the non_auto_break setting are
        // kept as nullable JSON TEXT (content_json, non_auto_break_json) rather than as child
        // tables. Row and column counts are required INTEGER columns that the database does not
        // check against the JSON.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_element` (`row_count` INTEGER NOT NULL, `col_count` INTEGER NOT NULL, `line_width` REAL NOT NULL, `dash_intervals_json` TEXT, `text_size` REAL NOT NULL, `word_space` REAL NOT NULL, `line_space` REAL NOT NULL, `align` INTEGER NOT NULL, `is_bold` INTEGER NOT NULL, `is_italic` INTEGER NOT NULL, `is_underline` INTEGER NOT NULL, `is_strikethrough` INTEGER NOT NULL, `content_json` TEXT, `non_auto_break_json` TEXT, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_table_element_group_id` ON `table_element` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_table_element_label_id` ON `table_element` (`label_id`)");
        // Last element table, with the same columns as image_element. Its two indexes follow the
        // same naming pattern as every other element table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `border_element` (`image_path` TEXT NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_border_element_group_id` ON `border_element` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_border_element_label_id` ON `border_element` (`label_id`)");
        // Room's bookkeeping table, created in the same pass as the data tables so the identity
        // row lives in the same file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row no matter how often this runs.
        // When Room opens the file it compares the stored hash with the one it was configured
        // with, so this literal has to change together with the table definitions above.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '461e43f4e9d59006daa0c65c142f9c13')");
    }

    /**
     * Room calls this during a destructive migration, when no migration path exists and
     * destructive fallback is allowed; createAllTables then rebuilds the schema. In SQLite,
     * dropping a table also drops its indexes, so no DROP INDEX is needed. room_master_table is
     * not dropped here, and the INSERT OR REPLACE in createAllTables overwrites its row
     * afterwards.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Same twelve tables as createAllTables. A table added there but not here would survive a
        // destructive migration with its old rows and old columns, because the later CREATE TABLE
        // IF NOT EXISTS would skip it. No foreign keys exist, so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS `label_group`");
        db.execSQL("DROP TABLE IF EXISTS `label`");
        db.execSQL("DROP TABLE IF EXISTS `text_element`");
        db.execSQL("DROP TABLE IF EXISTS `image_element`");
        db.execSQL("DROP TABLE IF EXISTS `graph_element`");
        db.execSQL("DROP TABLE IF EXISTS `material_element`");
        db.execSQL("DROP TABLE IF EXISTS `barcode_element`");
        db.execSQL("DROP TABLE IF EXISTS `qr_code_element`");
        db.execSQL("DROP TABLE IF EXISTS `line_element`");
        db.execSQL("DROP TABLE IF EXISTS `time_element`");
        db.execSQL("DROP TABLE IF EXISTS `table_element`");
        db.execSQL("DROP TABLE IF EXISTS `border_element`");
        // Callbacks run only after every drop has finished, so each onDestructiveMigration sees
        // the emptied database. A null list from LabelDatabase_Impl skips notification entirely.
        List<? extends RoomDatabase.Callback> callbacks = LabelDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback cb : callbacks) {
                cb.onDestructiveMigration(db);
            }
        }
    }

    /**
     * On a new file RoomOpenHelper runs createAllTables first, so the callbacks called here see
     * the complete schema. This method only passes the event to each registered callback's
     * onCreate. A null list means there is nothing to call.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = LabelDatabase_Impl.getCallbackList(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback cb : callbacks) {
                cb.onCreate(db);
            }
        }
    }

    /**
     * The order is required. The connection goes to LabelDatabase_Impl.setDatabase together with
     * the database object first, then the invalidation tracker is set up on that connection, and
     * only then do user callbacks run. By the time any callback's onOpen executes, both earlier
     * steps have finished.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        LabelDatabase_Impl.setDatabase(database, db);
        database.internalInitInvalidationTracker(db);
        // Uses the same null-guarded loop as onCreate and dropAllTables, with the list fetched
        // through a different static helper on LabelDatabase_Impl.
        List<? extends RoomDatabase.Callback> callbacks = LabelDatabase_Impl.getCallbackItems(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback cb : callbacks) {
                cb.onOpen(db);
            }
        }
    }

    /**
     * Runs before any migration step. DBUtil.dropFtsSyncTriggers removes Room's FTS sync triggers
     * so migration SQL can change tables without those triggers firing. None of the tables created
     * here are FTS tables, so for this schema it usually has nothing to drop.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Intentionally empty. After migrations Room runs onValidateSchema, which checks the migrated
     * tables, so no extra work is needed here.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Checks the tables one at a time in a fixed order and returns at the first mismatch. A single
     * report therefore names one table, even when several differ, and tables after it are not
     * checked. For each table it builds the expected TableInfo by hand and compares it with
     * TableInfo.read of the live file. Room calls this after migrations and when createAllTables
     * ran over a file that already held tables.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The Column arguments are name, declared type, notNull, primary-key position, default
        // value and origin. id uses notNull false and position 1 because it is declared without
        // NOT NULL as the only key; every other column uses position 0. Each map is sized to its
        // column count, here 8.
        HashMap<String, TableInfo.Column> columnsLabelGroup = new HashMap<>(8);
        columnsLabelGroup.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabelGroup.put("save_type", new TableInfo.Column("save_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabelGroup.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabelGroup.put("group_type", new TableInfo.Column("group_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabelGroup.put("label_count", new TableInfo.Column("label_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabelGroup.put("col_distance", new TableInfo.Column("col_distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabelGroup.put("is_repeat", new TableInfo.Column("is_repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabelGroup.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // label_group expects no foreign keys and no indexes. An index added to this table in
        // createAllTables without also being listed here would make the read-back differ and fail
        // validation.
        TableInfo infoLabelGroup = new TableInfo("label_group", columnsLabelGroup, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo existingLabelGroup = TableInfo.read(db, "label_group");
        // Equality compares the table name, each column's name, type affinity, nullability, key
        // position and default, and the foreign keys and indexes. For example, if group_name
        // existed without NOT NULL, its notNull flag would read false and the groups would differ.
        if (!infoLabelGroup.equals(existingLabelGroup)) {
            // The message contains both the Expected and Found dumps, so the differing column can
            // be spotted directly. The false result stops the open or migration.
            return new RoomOpenHelper.ValidationResult(false, "label_group(com.torvevel.tplprinter.label.database.entity.LabelGroupEntity).\n Expected:\n" + infoLabelGroup + "\n Found:\n" + existingLabelGroup);
        }

        // label has twelve columns. background_path and area_x through area_height use notNull
        // false to match their nullable declarations. A file migrated from a layout without the
        // area_* columns would be missing them here and fail.
        HashMap<String, TableInfo.Column> columnsLabel = new HashMap<>(12);
        columnsLabel.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("background_path", new TableInfo.Column("background_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("preview_path", new TableInfo.Column("preview_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("area_x", new TableInfo.Column("area_x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("area_y", new TableInfo.Column("area_y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("area_width", new TableInfo.Column("area_width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLabel.put("area_height", new TableInfo.Column("area_height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only index expected on label. It must match createAllTables exactly:
        // index_label_group_id, non-unique, column group_id, order ASC. ASC is what SQLite reports
        // for an index created without a direction.
        HashSet<TableInfo.Index> indexesLabel = new HashSet<>(1);
        indexesLabel.add(new TableInfo.Index("index_label_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        TableInfo infoLabel = new TableInfo("label", columnsLabel, new HashSet<TableInfo.ForeignKey>(0), indexesLabel);
        TableInfo existingLabel = TableInfo.read(db, "label");
        // Reached only after label_group has passed, because a mismatch there has already
        // returned.
        if (!infoLabel.equals(existingLabel)) {
            return new RoomOpenHelper.ValidationResult(false, "label(com.torvevel.tplprinter.label.database.entity.LabelEntity).\n Expected:\n" + infoLabel + "\n Found:\n" + existingLabel);
        }

        // At 26 columns this is the largest map. The entries appear in the same order as the
        // CREATE TABLE statement, but order has no effect because the map is keyed by name.
        // typeface, prefix, suffix, start_value and step_value are the optional fields, and
        // serial_num_length is required, matching createAllTables.
        HashMap<String, TableInfo.Column> columnsText = new HashMap<>(26);
        columnsText.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("text_size", new TableInfo.Column("text_size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("char_space", new TableInfo.Column("char_space", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("line_space", new TableInfo.Column("line_space", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("align", new TableInfo.Column("align", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("is_bold", new TableInfo.Column("is_bold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("is_italic", new TableInfo.Column("is_italic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("is_underline", new TableInfo.Column("is_underline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("is_strikethrough", new TableInfo.Column("is_strikethrough", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("is_invert", new TableInfo.Column("is_invert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("typeface", new TableInfo.Column("typeface", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("start_value", new TableInfo.Column("start_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("step_value", new TableInfo.Column("step_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("serial_num_length", new TableInfo.Column("serial_num_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsText.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Every element table expects the same pair of indexes, named index_ plus the table name
        // plus _group_id or _label_id. Renaming either index in createAllTables breaks validation
        // for that table.
        HashSet<TableInfo.Index> indexesText = new HashSet<>(2);
        indexesText.add(new TableInfo.Index("index_text_element_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        indexesText.add(new TableInfo.Index("index_text_element_label_id", false, Arrays.asList("label_id"), Arrays.asList("ASC")));
        TableInfo infoText = new TableInfo("text_element", columnsText, new HashSet<TableInfo.ForeignKey>(0), indexesText);
        TableInfo existingText = TableInfo.read(db, "text_element");
        if (!infoText.equals(existingText)) {
            return new RoomOpenHelper.ValidationResult(false, "text_element(com.torvevel.tplprinter.label.database.entity.TextElementEntity).\n Expected:\n" + infoText + "\n Found:\n" + existingText);
        }

        // Eleven columns: image_path plus the ten-column shared tail, with id again the only
        // nullable one.
        HashMap<String, TableInfo.Column> columnsImage = new HashMap<>(11);
        columnsImage.put("image_path", new TableInfo.Column("image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsImage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsImage.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsImage.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsImage.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsImage.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsImage.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsImage.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsImage.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsImage.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsImage.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both indexes are expected to be non-unique, so several images may share one group_id or
        // label_id.
        HashSet<TableInfo.Index> indexesImage = new HashSet<>(2);
        indexesImage.add(new TableInfo.Index("index_image_element_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        indexesImage.add(new TableInfo.Index("index_image_element_label_id", false, Arrays.asList("label_id"), Arrays.asList("ASC")));
        TableInfo infoImage = new TableInfo("image_element", columnsImage, new HashSet<TableInfo.ForeignKey>(0), indexesImage);
        TableInfo existingImage = TableInfo.read(db, "image_element");
        if (!infoImage.equals(existingImage)) {
            return new RoomOpenHelper.ValidationResult(false, "image_element(com.torvevel.tplprinter.label.database.entity.ImageElementEntity).\n Expected:\n" + infoImage + "\n Found:\n" + existingImage);
        }

        // Fifteen columns. dash_intervals_json is the only optional column besides id, which keeps
        // the declared nullability in step with createAllTables.
        HashMap<String, TableInfo.Column> columnsGraph = new HashMap<>(15);
        columnsGraph.put("graph_type", new TableInfo.Column("graph_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("line_width", new TableInfo.Column("line_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("dash_intervals_json", new TableInfo.Column("dash_intervals_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("corner_radius", new TableInfo.Column("corner_radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("is_fill", new TableInfo.Column("is_fill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsGraph.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indexesGraph = new HashSet<>(2);
        indexesGraph.add(new TableInfo.Index("index_graph_element_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        indexesGraph.add(new TableInfo.Index("index_graph_element_label_id", false, Arrays.asList("label_id"), Arrays.asList("ASC")));
        TableInfo infoGraph = new TableInfo("graph_element", columnsGraph, new HashSet<TableInfo.ForeignKey>(0), indexesGraph);
        TableInfo existingGraph = TableInfo.read(db, "graph_element");
        if (!infoGraph.equals(existingGraph)) {
            return new RoomOpenHelper.ValidationResult(false, "graph_element(com.torvevel.tplprinter.label.database.entity.GraphElementEntity).\n Expected:\n" + infoGraph + "\n Found:\n" + existingGraph);
        }

        // Mirrors the image block with material_path as its one extra required column, for eleven
        // entries in total.
        HashMap<String, TableInfo.Column> columnsMaterial = new HashMap<>(11);
        columnsMaterial.put("material_path", new TableInfo.Column("material_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMaterial.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMaterial.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMaterial.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMaterial.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMaterial.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMaterial.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMaterial.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMaterial.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMaterial.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMaterial.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indexesMaterial = new HashSet<>(2);
        indexesMaterial.add(new TableInfo.Index("index_material_element_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        indexesMaterial.add(new TableInfo.Index("index_material_element_label_id", false, Arrays.asList("label_id"), Arrays.asList("ASC")));
        TableInfo infoMaterial = new TableInfo("material_element", columnsMaterial, new HashSet<TableInfo.ForeignKey>(0), indexesMaterial);
        TableInfo existingMaterial = TableInfo.read(db, "material_element");
        if (!infoMaterial.equals(existingMaterial)) {
            return new RoomOpenHelper.ValidationResult(false, "material_element(com.torvevel.tplprinter.label.database.entity.MaterialElementEntity).\n Expected:\n" + infoMaterial + "\n Found:\n" + existingMaterial);
        }

        // Fourteen columns. The two INTEGER codes text_position and text_align are required, so a
        // file where either accepted NULL would fail here.
        HashMap<String, TableInfo.Column> columnsBarcode = new HashMap<>(14);
        columnsBarcode.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("text_position", new TableInfo.Column("text_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("text_align", new TableInfo.Column("text_align", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBarcode.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indexesBarcode = new HashSet<>(2);
        indexesBarcode.add(new TableInfo.Index("index_barcode_element_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        indexesBarcode.add(new TableInfo.Index("index_barcode_element_label_id", false, Arrays.asList("label_id"), Arrays.asList("ASC")));
        TableInfo infoBarcode = new TableInfo("barcode_element", columnsBarcode, new HashSet<TableInfo.ForeignKey>(0), indexesBarcode);
        TableInfo existingBarcode = TableInfo.read(db, "barcode_element");
        if (!infoBarcode.equals(existingBarcode)) {
            return new RoomOpenHelper.ValidationResult(false, "barcode_element(com.torvevel.tplprinter.label.database.entity.BarcodeElementEntity).\n Expected:\n" + infoBarcode + "\n Found:\n" + existingBarcode);
        }

        // Twelve columns: the required format and content plus the shared tail.
        HashMap<String, TableInfo.Column> columnsQr = new HashMap<>(12);
        columnsQr.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsQr.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indexesQr = new HashSet<>(2);
        indexesQr.add(new TableInfo.Index("index_qr_code_element_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        indexesQr.add(new TableInfo.Index("index_qr_code_element_label_id", false, Arrays.asList("label_id"), Arrays.asList("ASC")));
        TableInfo infoQr = new TableInfo("qr_code_element", columnsQr, new HashSet<TableInfo.ForeignKey>(0), indexesQr);
        TableInfo existingQr = TableInfo.read(db, "qr_code_element");
        if (!infoQr.equals(existingQr)) {
            return new RoomOpenHelper.ValidationResult(false, "qr_code_element(com.torvevel.tplprinter.label.database.entity.QrCodeElementEntity).\n Expected:\n" + infoQr + "\n Found:\n" + existingQr);
        }

        // Twelve columns. line_width is required, and dash_intervals_json is nullable as it is in
        // graph_element.
        HashMap<String, TableInfo.Column> columnsLine = new HashMap<>(12);
        columnsLine.put("line_width", new TableInfo.Column("line_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("dash_intervals_json", new TableInfo.Column("dash_intervals_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsLine.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indexesLine = new HashSet<>(2);
        indexesLine.add(new TableInfo.Index("index_line_element_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        indexesLine.add(new TableInfo.Index("index_line_element_label_id", false, Arrays.asList("label_id"), Arrays.asList("ASC")));
        TableInfo infoLine = new TableInfo("line_element", columnsLine, new HashSet<TableInfo.ForeignKey>(0), indexesLine);
        TableInfo existingLine = TableInfo.read(db, "line_element");
        if (!infoLine.equals(existingLine)) {
            return new RoomOpenHelper.ValidationResult(false, "line_element(com.torvevel.tplprinter.label.database.entity.LineElementEntity).\n Expected:\n" + infoLine + "\n Found:\n" + existingLine);
        }

        // Thirteen columns. timestamp must read back as INTEGER and text_size as REAL; a column
        // declared with another type would give a different affinity and fail.
        HashMap<String, TableInfo.Column> columnsTime = new HashMap<>(13);
        columnsTime.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("text_size", new TableInfo.Column("text_size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTime.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indexesTime = new HashSet<>(2);
        indexesTime.add(new TableInfo.Index("index_time_element_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        indexesTime.add(new TableInfo.Index("index_time_element_label_id", false, Arrays.asList("label_id"), Arrays.asList("ASC")));
        TableInfo infoTime = new TableInfo("time_element", columnsTime, new HashSet<TableInfo.ForeignKey>(0), indexesTime);
        TableInfo existingTime = TableInfo.read(db, "time_element");
        if (!infoTime.equals(existingTime)) {
            return new RoomOpenHelper.ValidationResult(false, "time_element(com.torvevel.tplprinter.label.database.entity.TimeElementEntity).\n Expected:\n" + infoTime + "\n Found:\n" + existingTime);
        }

        // Twenty-four columns. Besides id, only dash_intervals_json, content_json and
        // non_auto_break_json are optional, so the row and column counts and every style flag must
        // be NOT NULL in the file.
        HashMap<String, TableInfo.Column> columnsTable = new HashMap<>(24);
        columnsTable.put("row_count", new TableInfo.Column("row_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("col_count", new TableInfo.Column("col_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("line_width", new TableInfo.Column("line_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("dash_intervals_json", new TableInfo.Column("dash_intervals_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("text_size", new TableInfo.Column("text_size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("word_space", new TableInfo.Column("word_space", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("line_space", new TableInfo.Column("line_space", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("align", new TableInfo.Column("align", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("is_bold", new TableInfo.Column("is_bold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("is_italic", new TableInfo.Column("is_italic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("is_underline", new TableInfo.Column("is_underline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("is_strikethrough", new TableInfo.Column("is_strikethrough", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("content_json", new TableInfo.Column("content_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("non_auto_break_json", new TableInfo.Column("non_auto_break_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsTable.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indexesTable = new HashSet<>(2);
        indexesTable.add(new TableInfo.Index("index_table_element_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        indexesTable.add(new TableInfo.Index("index_table_element_label_id", false, Arrays.asList("label_id"), Arrays.asList("ASC")));
        // Like every block, it expects no foreign keys. The schema does not enforce any table link
        // at the database level, and validation requires it to stay that way.
        TableInfo infoTable = new TableInfo("table_element", columnsTable, new HashSet<TableInfo.ForeignKey>(0), indexesTable);
        TableInfo existingTable = TableInfo.read(db, "table_element");
        if (!infoTable.equals(existingTable)) {
            return new RoomOpenHelper.ValidationResult(false, "table_element(com.torvevel.tplprinter.label.database.entity.TableElementEntity).\n Expected:\n" + infoTable + "\n Found:\n" + existingTable);
        }

        // Last block checked, with the same eleven columns as image_element under its own index
        // names.
        HashMap<String, TableInfo.Column> columnsBorder = new HashMap<>(11);
        columnsBorder.put("image_path", new TableInfo.Column("image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBorder.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBorder.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBorder.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBorder.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBorder.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBorder.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBorder.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBorder.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBorder.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsBorder.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indexesBorder = new HashSet<>(2);
        indexesBorder.add(new TableInfo.Index("index_border_element_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        indexesBorder.add(new TableInfo.Index("index_border_element_label_id", false, Arrays.asList("label_id"), Arrays.asList("ASC")));
        TableInfo infoBorder = new TableInfo("border_element", columnsBorder, new HashSet<TableInfo.ForeignKey>(0), indexesBorder);
        TableInfo existingBorder = TableInfo.read(db, "border_element");
        // A mismatch in border_element is reported only when the eleven tables before it all
        // matched.
        if (!infoBorder.equals(existingBorder)) {
            return new RoomOpenHelper.ValidationResult(false, "border_element(com.torvevel.tplprinter.label.database.entity.BorderElementEntity).\n Expected:\n" + infoBorder + "\n Found:\n" + existingBorder);
        }

        // Reached only when all twelve comparisons matched. The message is null because it is read
        // only for an invalid result.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
