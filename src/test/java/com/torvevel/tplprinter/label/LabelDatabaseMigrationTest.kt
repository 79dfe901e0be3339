/*
 * Builds a version 1 label database by hand: it creates today's schema, then undoes what
 * migrations 1 to 5 added or changed. One label group is filled with a text, a line, a shape and a
 * table row. The database is then read back through LabelRepository, which opens the same database
 * name, and the test checks what the upgrade made of each old column. Line widths, corner radii
 * and dashes of lines and shapes must come back negated as old units, while table values stay as
 * they were.
 */
package com.torvevel.tplprinter.label

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.torvevel.tplprinter.label.repository.LabelRepository
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.LineElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import label.database.schema.LabelDatabaseSchemaDelegate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class LabelDatabaseMigrationTest {

    /** The version 1 tables: today's, less what migrations 1 to 5 add or change. */
    private fun createVersion1(db: SupportSQLiteDatabase) {
        // The schema delegate creates every current table. The following statements strip that
        // schema back to version 1.
        LabelDatabaseSchemaDelegate(null).createAllTables(db)
        // These drop the border table, the label's area columns, the serial-number length and each
        // dash column, and give the typeface column its old name.
        listOf(
            "DROP TABLE `border_element`",
            "ALTER TABLE `label` DROP COLUMN `area_x`", "ALTER TABLE `label` DROP COLUMN `area_y`",
            "ALTER TABLE `label` DROP COLUMN `area_width`", "ALTER TABLE `label` DROP COLUMN `area_height`",
            "ALTER TABLE `text_element` DROP COLUMN `serial_num_length`",
            "ALTER TABLE `text_element` RENAME COLUMN `typeface` TO `typeface_path`",
            "ALTER TABLE `line_element` DROP COLUMN `dash_intervals_json`",
            "ALTER TABLE `graph_element` DROP COLUMN `dash_intervals_json`",
            "ALTER TABLE `graph_element` DROP COLUMN `is_fill`",
            "ALTER TABLE `table_element` DROP COLUMN `dash_intervals_json`"
        ).forEach { db.execSQL(it) }
        // line_type is added back to these three tables. The inserts below set it, and the upgrade
        // turns it into dashes.
        for (table in listOf("line_element", "graph_element", "table_element")) {
            db.execSQL("ALTER TABLE `$table` ADD COLUMN `line_type` INTEGER NOT NULL DEFAULT 0")
        }
        // Each element insert appends these ten base columns last, so the last ten values of each
        // VALUES list fill them. The text row ends with 1, 1, 1, 0, 1, 2, 10, 5, 0, 100: id 1,
        // group 1, label 1, index 0, left 1, top 2, width 10, height 5, degree 0, create time 100.
        val base = "`id`, `group_id`, `label_id`, `index`, `left`, `top`, `width`, `height`, `degree`, `create_time`"
        // These two inserts list no columns, so they depend on the column order that
        // createVersion1 leaves.
        db.execSQL("INSERT INTO label_group VALUES (1, 1, 'v1', 1, 1, 0, 0, 100)")
        db.execSQL("INSERT INTO label VALUES (1, 1, 0, 40, 30, NULL, 'preview.png', 100)")
        db.execSQL("INSERT INTO text_element (`text`, `text_size`, `char_space`, `line_space`, `align`, `is_bold`, " +
            "`is_italic`, `is_underline`, `is_strikethrough`, `is_invert`, `typeface_path`, $base) " +
            "VALUES ('t', 4, 0, 0, 0, 0, 0, 0, 0, 0, ?, 1, 1, 1, 0, 1, 2, 10, 5, 0, 100)",
            arrayOf<Any?>("/typeface/Serif/Serif-Regular.ttf"))
        // This line has line_width 4 and line_type 1. Its base values put it at index 1, 20 wide
        // and 1 high.
        db.execSQL("INSERT INTO line_element (`line_width`, `line_type`, $base) VALUES (4, 1, 1, 1, 1, 1, 0, 0, 20, 1, 0, 100)")
        // This shape has graph_type 2, line_width 2, corner_radius 3 and line_type 0.
        db.execSQL("INSERT INTO graph_element (`graph_type`, `line_width`, `corner_radius`, `line_type`, $base) " +
            "VALUES (2, 2, 3, 0, 1, 1, 1, 2, 0, 0, 10, 10, 0, 100)")
        // This table has line_width 0.4, text_size 8 and line_type 1.
        db.execSQL("INSERT INTO table_element (`row_count`, `col_count`, `line_width`, `text_size`, `word_space`, " +
            "`line_space`, `align`, `is_bold`, `is_italic`, `is_underline`, `is_strikethrough`, `line_type`, $base) " +
            "VALUES (2, 2, 0.4, 8, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 3, 0, 0, 20, 10, 0, 100)")
    }

    @Test
    fun version1DatabaseUpgradesAndMarksOldLineWidthsAsOldUnits() = runBlocking(Dispatchers.IO) {
        val app = startLabelStorage()
        // Opening with a version 1 callback makes onCreate build the old tables. Touching
        // writableDatabase creates the file, and close releases it before the repository opens the
        // same name.
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(app).name("label_database")
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = createVersion1(db)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        ).apply { writableDatabase; close() }

        // Group 1 is the only group inserted. Its single label holds the four elements.
        val (group, _) = LabelRepository.getInstance().queryLabelGroup(1)
        val label = group!!.labelInfos.single()
        // area_x did not exist in version 1, so the upgraded row has no value.
        assertEquals(null, label.areaX)
        // The elements come back in their index order: text, line, graph, table.
        val (text, line, graph, table) = label.elementList
        text as TextElement
        // The typeface path becomes the typeface name; serial numbers get length 1
        assertEquals("Serif" to 1, text.typefaceName to text.serialNumLength)
        // Line widths, corner radii and dashes of lines and shapes are stored negated: old units
        line as LineElement
        // The line width of 4 comes back as -4.
        assertEquals(-4f, line.lineWidth)
        // line_type 1 becomes dash intervals, and these are stored negated as well.
        assertArrayEquals(floatArrayOf(-10f, -20f), line.dashIntervals, 0f)
        graph as GraphElement
        // Graph type 2 reads back as RECT. Width 2 and radius 3 are negated. line_type 0 gives no
        // dashes, and the new is_fill column defaults to false.
        assertEquals(listOf(GraphElement.Type.RECT, -2f, -3f, null, false),
            listOf(graph.graphType, graph.lineWidth, graph.cornerRadius, graph.dashIntervals, graph.isFill))
        table as TableElement
        // Unlike lines and shapes, the table's line width and text size keep their stored values.
        assertEquals(0.4f to 8f, table.lineWidth to table.textSize)
        // The table's line_type 1 becomes TABLE_DASH_INTERVALS, which are not negated.
        assertArrayEquals(TableElement.TABLE_DASH_INTERVALS, table.dashIntervals, 0f)
    }
}
