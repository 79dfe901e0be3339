/*
 * Moves the database from schema 4 to 5 by rebuilding text_element, line_element, graph_element
 * and table_element one after another. Each rebuild creates a *_new table with the target columns
 * and fills it with an INSERT … SELECT that renames, casts or recomputes fields. It then drops the
 * old table, renames the new one into place and recreates its group_id and label_id indexes.
 * text_element then gets a cursor pass that cuts each stored font path down to a single path
 * segment. The CREATE statements must match the version 5 schema Room expects, because Room checks
 * the tables once migration finishes.
 */
package com.torvevel.tplprinter.label.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File

/**
 * 版本4到版本5的迁移操作，更新元素的基础数据：
 * 线宽数值乘以-1
 * 圆角数值乘以-1
 * 表格字号转为REAL
 * 文字字体由路径改为名称
 * 线型改为虚线间隔
 */
class Migration4To5 : Migration(4, 5) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // 修改text_element表，将typeface_path改为typeface
        db.execSQL("CREATE TABLE `text_element_new` (`text` TEXT NOT NULL, `text_size` REAL NOT NULL, `char_space` REAL NOT NULL, `line_space` REAL NOT NULL, `align` INTEGER NOT NULL, `is_bold` INTEGER NOT NULL, `is_italic` INTEGER NOT NULL, `is_underline` INTEGER NOT NULL, `is_strikethrough` INTEGER NOT NULL, `is_invert` INTEGER NOT NULL, `typeface` TEXT, `prefix` TEXT, `suffix` TEXT, `start_value` INTEGER, `step_value` INTEGER, `serial_num_length` INTEGER NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // typeface_path is copied unchanged into the new typeface column. The cursor pass below
        // then rewrites each non-empty value, so this INSERT has to run first.
        db.execSQL("INSERT INTO `text_element_new` (`text`, `text_size`, `char_space`, `line_space`, `align`, `is_bold`, `is_italic`, `is_underline`, `is_strikethrough`, `is_invert`, `typeface`, `prefix`, `suffix`, `start_value`, `step_value`, `serial_num_length`, `id`, `group_id`, `label_id`, `index`, `left`, `top`, `width`, `height`, `degree`, `create_time`) SELECT `text`, `text_size`, `char_space`, `line_space`, `align`, `is_bold`, `is_italic`, `is_underline`, `is_strikethrough`, `is_invert`, `typeface_path`, `prefix`, `suffix`, `start_value`, `step_value`, `serial_num_length`, `id`, `group_id`, `label_id`, `index`, `left`, `top`, `width`, `height`, `degree`, `create_time`FROM `text_element`")
        // Dropping the old table also removes its indexes, which frees their names for the CREATE
        // INDEX calls after the rename. Creating them before the drop would collide with the
        // existing names.
        db.execSQL("DROP TABLE `text_element`")
        db.execSQL("ALTER TABLE `text_element_new` RENAME TO `text_element`")
        // 重建索引
        db.execSQL("CREATE INDEX `index_text_element_group_id` ON `text_element` (`group_id`)")
        db.execSQL("CREATE INDEX `index_text_element_label_id` ON `text_element` (`label_id`)")
        // 数据迁移：将typeface赋值为路径按分隔符拆分后的第三段，不存在则置空
        val cursor = db.query("SELECT `id`, `typeface` FROM text_element WHERE `typeface` IS NOT NULL")
        cursor.use {
        while(cursor.moveToNext()){
            val id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
            val typeface = cursor.getString(cursor.getColumnIndexOrThrow("typeface"))
            // An empty string passes the query but is skipped here, so it stays an empty string.
            if(!typeface.isNullOrEmpty()){
                // Takes the third segment of the path split on File.separator. "/fonts/a.ttf"
                // splits into ["", "fonts", "a.ttf"] and keeps a.ttf. A bare "a.ttf" gives a
                // single segment, so getOrNull(2) returns null and the else branch clears the
                // value.
                val typefaceName = typeface.split(File.separator).getOrNull(2)
                if(typefaceName != null){
                    // The name is bound as a parameter rather than written into the SQL text. The
                    // id is a Long read from the cursor, so interpolating it produces a plain
                    // number.
                    db.execSQL("UPDATE `text_element` SET `typeface` = ? WHERE `id` = $id", arrayOf<Any?>(typefaceName))
                }else{
                    db.execSQL("UPDATE `text_element` SET `typeface` = NULL WHERE `id` = $id")
                }
            }
        }
        }

        // 修改 line_element 表，添加 dash_intervals_json，删除 line_type
        db.execSQL("CREATE TABLE `line_element_new` (`line_width` REAL NOT NULL, `dash_intervals_json` TEXT, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Each row's line_width is cast to REAL and negated, so 2 becomes -2.0.
        // dash_intervals_json is NULL when line_type is 0 and a fixed JSON array string otherwise.
        // A NULL line_type makes the comparison NULL, so that row also takes the ELSE branch. The
        // other columns copy across unchanged.
        val stringSql = "INSERT INTO `line_element_new` (`line_width`, `dash_intervals_json`, `id`, `group_id`, `label_id`, `index`, `left`, `top`, `width`, `height`, `degree`, `create_time`) " +
                "SELECT " +
                "CAST(`line_width` AS REAL) * -1.0, " +
                "CASE WHEN `line_type` = 0 THEN NULL ELSE '[-10.0, -20.0]' END AS `dash_intervals_json`, " +
                "`id`, `group_id`, `label_id`, `index`, `left`, `top`, `width`, `height`, `degree`, `create_time`" +
                "FROM `line_element`"
        db.execSQL(stringSql)
        db.execSQL("DROP TABLE `line_element`")
        db.execSQL("ALTER TABLE `line_element_new` RENAME TO `line_element`")
        db.execSQL("CREATE INDEX `index_line_element_group_id` ON `line_element` (`group_id`)")
        db.execSQL("CREATE INDEX `index_line_element_label_id` ON `line_element` (`label_id`)")

        // 修改 graph_element 表，添加 dash_intervals_json 和 is_fill，删除 line_type
        db.execSQL("CREATE TABLE `graph_element_new` (`graph_type` INTEGER NOT NULL, `line_width` REAL NOT NULL, `dash_intervals_json` TEXT, `corner_radius` REAL NOT NULL, `is_fill` INTEGER NOT NULL, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Uses the same conversion as line_element, except that corner_radius is also cast and
        // negated, so 5 becomes -5.0. is_fill is filled with the constant 0 for every row, because
        // the old table has no such column to copy.
        val stringSql1 = "INSERT INTO `graph_element_new` (`graph_type`, `line_width`, `dash_intervals_json`, `corner_radius`, `is_fill`, `id`, `group_id`, `label_id`, `index`, `left`, `top`, `width`, `height`, `degree`, `create_time`) " +
                "SELECT `graph_type`, CAST(`line_width` AS REAL) * -1.0, " +
                "CASE WHEN `line_type` = 0 THEN NULL ELSE '[-10.0,-20.0]' END AS `dash_intervals_json`, " +
                "CAST(`corner_radius` AS REAL) * -1.0, 0, `id`, `group_id`, `label_id`, `index`, `left`, `top`, `width`, `height`, `degree`, `create_time`" +
                "FROM `graph_element`"
        db.execSQL(stringSql1)
        db.execSQL("DROP TABLE `graph_element`")
        db.execSQL("ALTER TABLE `graph_element_new` RENAME TO `graph_element`")
        db.execSQL("CREATE INDEX `index_graph_element_group_id` ON `graph_element` (`group_id`)")
        db.execSQL("CREATE INDEX `index_graph_element_label_id` ON `graph_element` (`label_id`)")

        // 修改 table_element 表，添加 dash_intervals_json，删除 line_type
        db.execSQL("CREATE TABLE `table_element_new` (`row_count` INTEGER NOT NULL, `col_count` INTEGER NOT NULL, `line_width` REAL NOT NULL, `dash_intervals_json` TEXT, `text_size` REAL NOT NULL, `word_space` REAL NOT NULL, `line_space` REAL NOT NULL, `align` INTEGER NOT NULL, `is_bold` INTEGER NOT NULL, `is_italic` INTEGER NOT NULL, `is_underline` INTEGER NOT NULL, `is_strikethrough` INTEGER NOT NULL, `content_json` TEXT, `non_auto_break_json` TEXT, `id` INTEGER, `group_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `degree` REAL NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Unlike the line and graph tables, line_width is copied without negation, and text_size
        // is cast to REAL to match its new column, so 12 becomes 12.0. The literal written for a
        // non-zero line_type also differs from the one used for lines and graphs.
        val stringSql2 = "INSERT INTO `table_element_new` (`row_count`, `col_count`, `line_width`, `dash_intervals_json`, `text_size`, `word_space`, `line_space`, `align`, `is_bold`, `is_italic`, `is_underline`, `is_strikethrough`, `content_json`, `non_auto_break_json`, `id`, `group_id`, label_id, `index`, `left`, `top`, `width`, `height`, `degree`, `create_time`) " +
                "SELECT `row_count`, `col_count`, `line_width`, " +
                "CASE WHEN `line_type` = 0 THEN NULL ELSE '[1.0,0.4]' END AS `dash_intervals_json`, " +
                "CAST(`text_size` AS REAL), `word_space`, `line_space`, `align`, `is_bold`, `is_italic`, `is_underline`, `is_strikethrough`, `content_json`, `non_auto_break_json`, `id`, `group_id`, `label_id`, `index`, `left`, `top`, `width`, `height`, `degree`, `create_time`" +
                "FROM `table_element`"
        db.execSQL(stringSql2)
        db.execSQL("DROP TABLE `table_element`")
        db.execSQL("ALTER TABLE `table_element_new` RENAME TO `table_element`")
        db.execSQL("CREATE INDEX `index_table_element_group_id` ON `table_element` (`group_id`)")
        db.execSQL("CREATE INDEX `index_table_element_label_id` ON `table_element` (`label_id`)")
    }
}
