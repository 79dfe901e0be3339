/*
 * Adds four nullable FLOAT columns, area_x, area_y, area_width and area_height, to the label
 * table, and every row that already exists gets NULL in each.
 */
package com.torvevel.tplprinter.label.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// 版本1到版本2的迁移，表label添加指定打印区域参数
class Migration1To2: Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE label ADD COLUMN area_x FLOAT NULL")
        db.execSQL("ALTER TABLE label ADD COLUMN area_y FLOAT NULL")
        db.execSQL("ALTER TABLE label ADD COLUMN area_width FLOAT NULL")
        db.execSQL("ALTER TABLE label ADD COLUMN area_height FLOAT NULL")
    }
}
