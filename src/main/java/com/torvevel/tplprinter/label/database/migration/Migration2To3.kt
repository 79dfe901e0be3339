/*
 * Adds a NOT NULL serial_num_length column to text_element; SQLite needs its DEFAULT 1 to allow
 * this, and every existing row receives 1.
 */
package com.torvevel.tplprinter.label.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// 版本2到版本3的迁移，表text_element添加文字流水号码长度字段
class Migration2To3 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE text_element ADD COLUMN serial_num_length INTEGER NOT NULL DEFAULT 1")
    }
}
