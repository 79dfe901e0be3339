/*
 * Declares the Room database for label groups, labels and ten element tables at schema version 5,
 * and hands out one shared instance built lazily from the application context. Callers go through
 * getInstance, then reach rows through the DAO accessors, whose implementations Room generates.
 * Existing files at versions 1 to 4 are upgraded by the registered migrations applied in sequence.
 */
package com.torvevel.tplprinter.label.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.torvevel.common.mvvmhelper.base.getAppContext
import com.torvevel.tplprinter.label.database.dao.LabelDao
import com.torvevel.tplprinter.label.database.dao.LabelElementDao
import com.torvevel.tplprinter.label.database.dao.LabelGroupDao
import com.torvevel.tplprinter.label.database.entity.BarcodeElementEntity
import com.torvevel.tplprinter.label.database.entity.BorderElementEntity
import com.torvevel.tplprinter.label.database.entity.GraphElementEntity
import com.torvevel.tplprinter.label.database.entity.ImageElementEntity
import com.torvevel.tplprinter.label.database.entity.LabelEntity
import com.torvevel.tplprinter.label.database.entity.LabelGroupEntity
import com.torvevel.tplprinter.label.database.entity.LineElementEntity
import com.torvevel.tplprinter.label.database.entity.MaterialElementEntity
import com.torvevel.tplprinter.label.database.entity.QrCodeElementEntity
import com.torvevel.tplprinter.label.database.entity.TableElementEntity
import com.torvevel.tplprinter.label.database.entity.TextElementEntity
import com.torvevel.tplprinter.label.database.entity.TimeElementEntity
import com.torvevel.tplprinter.label.database.migration.Migration1To2
import com.torvevel.tplprinter.label.database.migration.Migration2To3
import com.torvevel.tplprinter.label.database.migration.Migration3To4
import com.torvevel.tplprinter.label.database.migration.Migration4To5

/**
 * Changing a table's columns without raising version makes Room reject the existing file on open.
 * Raising version without a matching migration sends old installs into the destructive rebuild,
 * which loses their data. exportSchema false means no schema file is written at build time.
 */
@Database(
    entities = [
        LabelGroupEntity::class,
        LabelEntity::class,
        TextElementEntity::class,
        ImageElementEntity::class,
        GraphElementEntity::class,
        MaterialElementEntity::class,
        BarcodeElementEntity::class,
        QrCodeElementEntity::class,
        LineElementEntity::class,
        TimeElementEntity::class,
        TableElementEntity::class,
        BorderElementEntity::class
    ], version = 5, exportSchema = false
)

abstract class LabelDatabase : RoomDatabase() {
    companion object {

        private const val DB_NAME = "label_database";
        @Volatile
        private var INSTANCE: LabelDatabase? = null;
        fun getInstance(): LabelDatabase {
            // Double-checked locking: the volatile read returns the built instance without taking
            // the lock, and the second null check inside synchronized stops two threads that both
            // saw null from each building a database.
            return INSTANCE ?: synchronized(this) {
                // Room chains the registered steps, so a version 2 file runs Migration2To3,
                // Migration3To4 and Migration4To5 in that order. getAppContext must already be
                // available on the first call.
                INSTANCE ?: Room.databaseBuilder(
                    getAppContext(),
                    LabelDatabase::class.java,
                    DB_NAME
                ).addMigrations(Migration1To2()).addMigrations(Migration2To3())
                    .addMigrations(Migration3To4())
                    .addMigrations(Migration4To5())
                    .fallbackToDestructiveMigration() // 缺少迁移路径时，重新建表并删除原表数据
                    .build().also { INSTANCE = it };
            }
        }
    }

    abstract fun labelDao(): LabelDao;

    abstract fun groupDao(): LabelGroupDao;

    abstract fun elementDao(): LabelElementDao;
}
