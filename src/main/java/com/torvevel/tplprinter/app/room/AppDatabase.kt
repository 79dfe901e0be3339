/*
 * Defines the Room database that holds the print record, template and table cell entities at
 * schema version 6, and hands out one shared instance of it. getInstance builds the database
 * lazily under a lock and registers three migrations, so a database file at version 3, 4 or 5 is
 * brought up to 6 one step at a time. The first two migrations add columns and the table cell
 * table. The last one rebuilds both label tables by copying their rows into tables declared anew.
 * Where Room finds no chain of migrations from the stored version, it drops and recreates the
 * tables instead.
 */
package com.torvevel.tplprinter.app.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.torvevel.common.mvvmhelper.base.appContext
import com.torvevel.tplprinter.app.room.dao.PrintRecordsDao
import com.torvevel.tplprinter.app.room.dao.TableCellDao
import com.torvevel.tplprinter.app.room.dao.TemplateDao
import com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities
import com.torvevel.tplprinter.app.room.entities.TableCellEntities
import com.torvevel.tplprinter.app.room.entities.TemplateEntities

/**
 * 功能介绍：数据库
 */
@Database(
    entities = [PrintRecordsEntities::class, TemplateEntities::class, TableCellEntities::class],
    version = 6,
    exportSchema = false
)
/**
 * Room generates the concrete subclass and implements each abstract DAO getter; obtaining the
 * database through getInstance keeps every DAO on the one object held in INSTANCE.
 */
abstract class AppDatabase : RoomDatabase() {
    /*标签开始*/
    /** 标签 */
    @Deprecated("V1.0.23 标签功能重构")
    abstract fun printRecordsDao(): PrintRecordsDao

    /** 模板 */
    @Deprecated("V1.0.23 标签功能重构")
    abstract fun myTemplateDao(): TemplateDao

    /** 表格 */
    @Deprecated("V1.0.23 标签功能重构")
    abstract fun tableCellDao(): TableCellDao

    /**
     * The migrations are private and reach Room only through the builder in getInstance, so a new
     * schema version needs a new Migration here, a matching addMigrations call, and a higher
     * version in the Database annotation.
     */
    companion object {
        /**
         * Volatile makes a write to INSTANCE from one thread visible to the others, which the
         * unlocked first read in getInstance relies on.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Moves version 3 to 4 by adding a nullable backgroundUrl text column to both label
         * tables; ADD COLUMN keeps the existing rows and gives them the declared default.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE PrintRecordsEntities ADD COLUMN backgroundUrl TEXT DEFAULT ''")
                database.execSQL("ALTER TABLE TemplateEntities ADD COLUMN backgroundUrl TEXT DEFAULT ''")
            }
        }

        /**
         * Moves version 4 to 5 by adding the four table layout columns to both label tables and
         * creating the table cell table.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite refuses to add a NOT NULL column without a non-null default, so each
                // added column carries DEFAULT 0, which every existing row receives.
                database.execSQL("ALTER TABLE `PrintRecordsEntities` ADD COLUMN `tableRow` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `PrintRecordsEntities` ADD COLUMN `tableCol` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `PrintRecordsEntities` ADD COLUMN `tableLineType` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `PrintRecordsEntities` ADD COLUMN `tableLineWidth` REAL NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE TemplateEntities ADD COLUMN `tableRow` INTEGER NOT NULL  DEFAULT 0")
                database.execSQL("ALTER TABLE TemplateEntities ADD COLUMN `tableCol` INTEGER NOT NULL  DEFAULT 0")
                database.execSQL("ALTER TABLE TemplateEntities ADD COLUMN `tableLineType` INTEGER NOT NULL  DEFAULT 0")
                database.execSQL("ALTER TABLE TemplateEntities ADD COLUMN `tableLineWidth` REAL NOT NULL  DEFAULT 0")

                // IF NOT EXISTS lets this step pass when the table is already there, and index is
                // quoted because it is an SQL keyword. id is declared INTEGER PRIMARY KEY, so in
                // SQLite it aliases the rowid and a null id gets a generated value on insert.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `TableCellEntities` ("
                            + "`id` INTEGER, "
                            + "`tableId` INTEGER, "
                            + "`index` INTEGER NOT NULL, "
                            + "`text` TEXT NOT NULL, "
                            + "`isAutoBreak` INTEGER NOT NULL, "
                            + "`textSize` INTEGER NOT NULL, "
                            + "`wordSpace` REAL NOT NULL, "
                            + "`lineSpace` REAL NOT NULL, "
                            + "`align` INTEGER NOT NULL, "
                            + "`isBold` INTEGER NOT NULL, "
                            + "`isItalic` INTEGER NOT NULL, "
                            + "`isUnderline` INTEGER NOT NULL, "
                            + "`isStrikethrough` INTEGER NOT NULL, "
                            + "PRIMARY KEY(`id`)"
                            + ")"
                )
            }
        }

        /**
         * Moves version 5 to 6 by rebuilding both label tables, because SQLite's ALTER TABLE
         * cannot change the nullability or default of an existing column. Each table is declared
         * anew and filled from the old one; then the old table is dropped and the new one renamed
         * into its place.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            // The new declaration lists the same columns with no DEFAULT clauses, so from version
            // 6 on every insert must supply each NOT NULL column; an old row holding NULL in a
            // column declared NOT NULL here would make the copy below fail and stop the migration.
            override fun migrate(database: SupportSQLiteDatabase) {

                //PrintRecordsEntities
                database.execSQL(
                    "CREATE TABLE PrintRecordsEntities_new ("
                            + "`id` INTEGER, "
                            + "`labelBase64Str` TEXT NOT NULL, "
                            + "`labelName` TEXT NOT NULL, "
                            + "`backgroundUrl` TEXT, "
                            + "`identification_flag` INTEGER NOT NULL, "
                            + "`viewType` INTEGER NOT NULL, "
                            + "`canvasWidth` INTEGER NOT NULL, "
                            + "`canvasHeight` INTEGER NOT NULL, "
                            + "`translationX` INTEGER NOT NULL, "
                            + "`translationY` INTEGER NOT NULL, "
                            + "`viewWidth` INTEGER NOT NULL, "
                            + "`viewHeight` INTEGER NOT NULL, "
                            + "`labelContent` TEXT, "
                            + "`rotation` REAL NOT NULL, "
                            + "`textSize` REAL NOT NULL, "
                            + "`textColor` INTEGER NOT NULL, "
                            + "`textAntiWhite` INTEGER NOT NULL, "
                            + "`typeface` TEXT, "
                            + "`bold` INTEGER NOT NULL, "
                            + "`skewX` REAL NOT NULL, "
                            + "`underLine` INTEGER NOT NULL, "
                            + "`strikeThru` INTEGER NOT NULL, "
                            + "`charSpace` REAL NOT NULL, "
                            + "`lineSpace` REAL NOT NULL, "
                            + "`prefix` TEXT, "
                            + "`suffix` TEXT, "
                            + "`initiationMass` INTEGER NOT NULL, "
                            + "`incrementalValue` INTEGER NOT NULL, "
                            + "`barCodeFormat` TEXT, "
                            + "`barcodeTextPosition` INTEGER NOT NULL, "
                            + "`barcodeTextAlignment` INTEGER NOT NULL, "
                            + "`lineWidth` INTEGER NOT NULL, "
                            + "`graphType` INTEGER NOT NULL, "
                            + "`lineType` INTEGER NOT NULL, "
                            + "`rectangleShape` INTEGER NOT NULL, "
                            + "`bitmapStr` TEXT, "
                            + "`notarization` INTEGER NOT NULL, "
                            + "`undoRedoFlag` INTEGER NOT NULL, "
                            + "`tableRow` INTEGER NOT NULL, "
                            + "`tableCol` INTEGER NOT NULL, "
                            + "`tableLineType` INTEGER NOT NULL, "
                            + "`tableLineWidth` REAL NOT NULL, "
                            + "PRIMARY KEY(`id`))"
                )

                // An explicit column list on both sides places values by name rather than by
                // column order, and copying id keeps every row's key unchanged.
                database.execSQL(
                    "INSERT INTO PrintRecordsEntities_new (" +
                            "`id`, `labelBase64Str`, `labelName`, `backgroundUrl`, `identification_flag`, " +
                            "`viewType`, `canvasWidth`, `canvasHeight`, `translationX`, `translationY`, " +
                            "`viewWidth`, `viewHeight`, `labelContent`, `rotation`, `textSize`, " +
                            "`textColor`, `textAntiWhite`, `typeface`, `bold`, `skewX`, " +
                            "`underLine`, `strikeThru`, `charSpace`, `lineSpace`, `prefix`, " +
                            "`suffix`, `initiationMass`, `incrementalValue`, `barCodeFormat`, `barcodeTextPosition`, " +
                            "`barcodeTextAlignment`, `lineWidth`, `graphType`, `lineType`, `rectangleShape`, " +
                            "`bitmapStr`, `notarization`, `undoRedoFlag`, `tableRow`, `tableCol`, " +
                            "`tableLineType`, `tableLineWidth`) " +
                            "SELECT " +
                            "`id`, `labelBase64Str`, `labelName`, `backgroundUrl`, `identification_flag`, " +
                            "`viewType`, `canvasWidth`, `canvasHeight`, `translationX`, `translationY`, " +
                            "`viewWidth`, `viewHeight`, `labelContent`, `rotation`, `textSize`, " +
                            "`textColor`, `textAntiWhite`, `typeface`, `bold`, `skewX`, " +
                            "`underLine`, `strikeThru`, `charSpace`, `lineSpace`, `prefix`, " +
                            "`suffix`, `initiationMass`, `incrementalValue`, `barCodeFormat`, `barcodeTextPosition`, " +
                            "`barcodeTextAlignment`, `lineWidth`, `graphType`, `lineType`, `rectangleShape`, " +
                            "`bitmapStr`, `notarization`, `undoRedoFlag`, `tableRow`, `tableCol`, " +
                            "`tableLineType`, `tableLineWidth`" +
                            "FROM PrintRecordsEntities"
                )

                // Dropping only after the copy keeps the rows, and the old table must be gone
                // before the rename, or the new name would clash with it.
                database.execSQL("DROP TABLE PrintRecordsEntities")
                // The rebuilt table takes the name the entity maps to, so the DAOs reach it
                // without change.
                database.execSQL("ALTER TABLE PrintRecordsEntities_new RENAME TO PrintRecordsEntities")

                //TemplateEntities
                database.execSQL(
                    "CREATE TABLE TemplateEntities_new ("
                            + "`id` INTEGER, "
                            + "`labelBase64Str` TEXT NOT NULL, "
                            + "`labelName` TEXT NOT NULL, "
                            + "`backgroundUrl` TEXT, "
                            + "`identification_flag` INTEGER NOT NULL, "
                            + "`viewType` INTEGER NOT NULL, "
                            + "`canvasWidth` INTEGER NOT NULL, "
                            + "`canvasHeight` INTEGER NOT NULL, "
                            + "`translationX` INTEGER NOT NULL, "
                            + "`translationY` INTEGER NOT NULL, "
                            + "`viewWidth` INTEGER NOT NULL, "
                            + "`viewHeight` INTEGER NOT NULL, "
                            + "`labelContent` TEXT, "
                            + "`rotation` REAL NOT NULL, "
                            + "`textSize` REAL NOT NULL, "
                            + "`textColor` INTEGER NOT NULL, "
                            + "`textAntiWhite` INTEGER NOT NULL, "
                            + "`typeface` TEXT, "
                            + "`bold` INTEGER NOT NULL, "
                            + "`skewX` REAL NOT NULL, "
                            + "`underLine` INTEGER NOT NULL, "
                            + "`strikeThru` INTEGER NOT NULL, "
                            + "`charSpace` REAL NOT NULL, "
                            + "`lineSpace` REAL NOT NULL, "
                            + "`prefix` TEXT, "
                            + "`suffix` TEXT, "
                            + "`initiationMass` INTEGER NOT NULL, "
                            + "`incrementalValue` INTEGER NOT NULL, "
                            + "`barCodeFormat` TEXT, "
                            + "`barcodeTextPosition` INTEGER NOT NULL, "
                            + "`barcodeTextAlignment` INTEGER NOT NULL, "
                            + "`lineWidth` INTEGER NOT NULL, "
                            + "`graphType` INTEGER NOT NULL, "
                            + "`lineType` INTEGER NOT NULL, "
                            + "`rectangleShape` INTEGER NOT NULL, "
                            + "`bitmapStr` TEXT, "
                            + "`notarization` INTEGER NOT NULL, "
                            + "`undoRedoFlag` INTEGER NOT NULL, "
                            + "`tableRow` INTEGER NOT NULL, "
                            + "`tableCol` INTEGER NOT NULL, "
                            + "`tableLineType` INTEGER NOT NULL, "
                            + "`tableLineWidth` REAL NOT NULL, "
                            + "PRIMARY KEY(`id`))"
                )

                // Same copy as for the print records, column for column, keeping each id.
                database.execSQL(
                    "INSERT INTO TemplateEntities_new (" +
                            "`id`, `labelBase64Str`, `labelName`, `backgroundUrl`, `identification_flag`, " +
                            "`viewType`, `canvasWidth`, `canvasHeight`, `translationX`, `translationY`, " +
                            "`viewWidth`, `viewHeight`, `labelContent`, `rotation`, `textSize`, " +
                            "`textColor`, `textAntiWhite`, `typeface`, `bold`, `skewX`, " +
                            "`underLine`, `strikeThru`, `charSpace`, `lineSpace`, `prefix`, " +
                            "`suffix`, `initiationMass`, `incrementalValue`, `barCodeFormat`, `barcodeTextPosition`, " +
                            "`barcodeTextAlignment`, `lineWidth`, `graphType`, `lineType`, `rectangleShape`, " +
                            "`bitmapStr`, `notarization`, `undoRedoFlag`, `tableRow`, `tableCol`, " +
                            "`tableLineType`, `tableLineWidth`) " +
                            "SELECT " +
                            "`id`, `labelBase64Str`, `labelName`, `backgroundUrl`, `identification_flag`, " +
                            "`viewType`, `canvasWidth`, `canvasHeight`, `translationX`, `translationY`, " +
                            "`viewWidth`, `viewHeight`, `labelContent`, `rotation`, `textSize`, " +
                            "`textColor`, `textAntiWhite`, `typeface`, `bold`, `skewX`, " +
                            "`underLine`, `strikeThru`, `charSpace`, `lineSpace`, `prefix`, " +
                            "`suffix`, `initiationMass`, `incrementalValue`, `barCodeFormat`, `barcodeTextPosition`, " +
                            "`barcodeTextAlignment`, `lineWidth`, `graphType`, `lineType`, `rectangleShape`, " +
                            "`bitmapStr`, `notarization`, `undoRedoFlag`, `tableRow`, `tableCol`, " +
                            "`tableLineType`, `tableLineWidth`" +
                            "FROM TemplateEntities"
                )

                // Same order as for the print records: drop after copying, then rename.
                database.execSQL("DROP TABLE TemplateEntities")
                database.execSQL("ALTER TABLE TemplateEntities_new RENAME TO TemplateEntities")
            }
        }

        /**
         * Double-checked locking: the fast path returns an existing instance without taking the
         * lock, and the inner check stops a thread that waited on the lock from building a second
         * database.
         */
        fun getInstance(): AppDatabase =
            INSTANCE ?: synchronized(this) {
                // 再次检查，避免并发时重复创建
                INSTANCE ?: run {
                    // Opens the file named app_database with appContext. Room runs the registered
                    // migrations in order from the stored version up to 6; for example, a version
                    // 4 file runs MIGRATION_4_5 and then MIGRATION_5_6. A version 2 file, which
                    // has no registered path, has its tables dropped and recreated by
                    // fallbackToDestructiveMigration, and their data is lost.
                    val instance = Room.databaseBuilder(appContext, AppDatabase::class.java, "app_database")
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .addMigrations(MIGRATION_5_6)
                        .fallbackToDestructiveMigration()
                        .build()
                    // Stored while the lock is still held, so any thread entering afterwards finds
                    // it at the second check.
                    INSTANCE = instance
                    // The last expression of run is its result, so the first caller receives the
                    // same object that INSTANCE now holds.
                    instance
                }
            }
    }
    /*标签结束*/

}
