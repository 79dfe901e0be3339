/*
 * Creates an empty border_element table with indexes on group_id and label_id. Because id is an
 * INTEGER PRIMARY KEY, it aliases SQLite's rowid, so inserting a null id assigns one
 * automatically.
 */
package com.torvevel.tplprinter.label.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// 版本3到版本4的迁移，新增边框元素表border_element
class Migration3To4 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE `border_element` (`image_path` TEXT NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX `index_border_element_group_id` ON `border_element` (`group_id`)")
        db.execSQL("CREATE INDEX `index_border_element_label_id` ON `border_element` (`label_id`)")
    }
}
