/*
 * Fills the app's old database with template and print-record rows in the old flat layout, one row
 * per element. It then runs LabelMigrator.migrateDatabase and waits for the jobs it launches.
 * Finally it checks what lands in the label database: one template and one record, converted
 * element kinds and values, unusable rows dropped, and the old tables and table cells emptied.
 * Rows sharing a name and an identification flag end up together as one template or record.
 */
package com.torvevel.tplprinter.label

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.sqlite.db.SupportSQLiteDatabase
import com.torvevel.tplprinter.app.room.AppDatabase
import com.torvevel.tplprinter.label.repository.LabelRepository
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.ImageElement
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.LineElement
import ja.burhanrashid52.photoeditor.model.MaterialElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class LabelMigratorTest {

    @Before
    fun setUp() {
        // Label storage is started before each test, so the migrator has the label database to
        // write into.
        startLabelStorage()
    }

    /**
     * Pictures in the old rows are Base64 text of PNG bytes, so test pictures are encoded the same
     * way.
     */
    private fun base64Png(bitmap: Bitmap): String = ByteArrayOutputStream().use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        Base64.encodeToString(it.toByteArray(), Base64.DEFAULT)
    }

    /** One old label element row; the columns not given get the values of an empty element. */
    private fun SupportSQLiteDatabase.insertOld(table: String, name: String, identification: Long,
                                                vararg columns: Pair<String, Any?>): Long {
        // Every listed column is first set to 0, so a row has a value in each. The label-wide
        // fields follow: a 50 x 30 label picture, the name, the identification flag and a 50 x 30
        // canvas.
        val values = ContentValues()
        listOf("viewType", "translationX", "translationY", "viewWidth", "viewHeight", "rotation", "textSize",
            "textColor", "textAntiWhite", "bold", "skewX", "underLine", "strikeThru", "charSpace", "lineSpace",
            "initiationMass", "incrementalValue", "barcodeTextPosition", "barcodeTextAlignment", "lineWidth",
            "graphType", "lineType", "rectangleShape", "notarization", "undoRedoFlag", "tableRow", "tableCol",
            "tableLineType", "tableLineWidth").forEach { values.put(it, 0) }
        values.put("labelBase64Str", base64Png(solidBitmap(50, 30)))
        values.put("labelName", name)
        values.put("identification_flag", identification)
        values.put("canvasWidth", 50)
        values.put("canvasHeight", 30)
        // The given columns override the defaults. Only String, Int and Float values are put,
        // which covers every column these tests pass.
        for ((column, value) in columns) {
            when (value) {
                is String -> values.put(column, value)
                is Int -> values.put(column, value)
                is Float -> values.put(column, value)
            }
        }
        // The new row id is returned. The table row's id is what its cells refer to.
        return insert(table, SQLiteDatabase.CONFLICT_NONE, values)
    }

    @Test
    fun oldDatabaseWithATemplateAndARecordMovesIntoTheLabelDatabase() = runBlocking(Dispatchers.IO) {
        // The rows are written straight into AppDatabase's SQLite tables, bypassing its DAOs.
        val old = AppDatabase.getInstance().openHelper.writableDatabase
        // This text row is 100 x 40 at (20, 10) in pixels. It is rotated 90, inverted and bold,
        // with alignment code 2, a typeface path, a start value of 5 and a step of 1.
        old.insertOld("TemplateEntities", "old template", 1, "viewType" to 0, "translationX" to 20,
            "translationY" to 10, "viewWidth" to 100, "viewHeight" to 40, "rotation" to 90f, "labelContent" to "Hi",
            "textSize" to 12f, "textAntiWhite" to 1, "bold" to 1, "barcodeTextAlignment" to 2,
            "typeface" to "/data/typeface/Serif/Serif-Regular.ttf", "initiationMass" to 5, "incrementalValue" to 1)
        // This table row is 200 x 60 with 1 row and 2 columns, line type 1 and line width 0.5.
        val tableId = old.insertOld("TemplateEntities", "old template", 1, "viewType" to 9, "viewWidth" to 200,
            "viewHeight" to 60, "tableRow" to 1, "tableCol" to 2, "tableLineType" to 1, "tableLineWidth" to 0.5f)
        // EAN-13 cannot hold letters, so the old barcode becomes the default one
        old.insertOld("TemplateEntities", "old template", 1, "viewType" to 3, "barCodeFormat" to "EAN_13",
            "labelContent" to "12ab", "barcodeTextPosition" to 2, "viewWidth" to 100, "viewHeight" to 30)
        // Two cells are added. Cell 0 holds "a" and breaks automatically. Cell 1 is empty and does
        // not break automatically. They are expected back as content {0: "a"} and non-break set
        // {1}.
        for ((index, text) in listOf("a", "").withIndex()) {
            old.insert("TableCellEntities", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("tableId", tableId); put("`index`", index); put("text", text); put("isAutoBreak", index == 0)
                put("textSize", 9); put("wordSpace", 0.5f); put("lineSpace", 0f); put("align", 0)
                put("isBold", true); put("isItalic", false); put("isUnderline", false); put("isStrikethrough", false)
            })
        }
        // Identification 2 groups the following rows into the record. This picture row carries its
        // own 6 x 4 bitmap.
        old.insertOld("PrintRecordsEntities", "old record", 2, "viewType" to 1, "bitmapStr" to base64Png(solidBitmap(6, 4)),
            "viewWidth" to 60, "viewHeight" to 40)
        // The same view type with notarization 1 is expected back as a MaterialElement rather than
        // an image.
        old.insertOld("PrintRecordsEntities", "old record", 2, "viewType" to 1, "notarization" to 1,
            "bitmapStr" to base64Png(solidBitmap(3, 3)), "viewWidth" to 30, "viewHeight" to 30)
        // Graph type 3, line type 1, line width 2 and rectangleShape 3 are expected back as OVAL
        // with dashes, width -2 and radius -3.
        old.insertOld("PrintRecordsEntities", "old record", 2, "viewType" to 5, "graphType" to 3, "lineType" to 1,
            "lineWidth" to 2, "rectangleShape" to 3, "viewWidth" to 50, "viewHeight" to 50)
        // This is a line row with line width 3 and line type 0.
        old.insertOld("PrintRecordsEntities", "old record", 2, "viewType" to 8, "lineWidth" to 3, "viewWidth" to 80)
        // This is a time row whose text is a date and time, with a text size of 10.
        old.insertOld("PrintRecordsEntities", "old record", 2, "viewType" to 6, "labelContent" to "2024-05-06 07:08",
            "textSize" to 10f, "viewWidth" to 90, "viewHeight" to 20)
        // A time without text and an unknown kind are left out
        old.insertOld("PrintRecordsEntities", "old record", 2, "viewType" to 6)
        old.insertOld("PrintRecordsEntities", "old record", 2, "viewType" to 4)

        // The migrator launches its work as children of this job. Joining all of them waits for
        // the migration to finish before anything is read.
        val scope = SupervisorJob()
        LabelMigrator.migrateDatabase(CoroutineScope(scope))
        scope.children.toList().joinAll()
        assertFalse(LabelMigrator.isMigrating)

        val repository = LabelRepository.getInstance()
        // The two template element rows and the barcode row make one template with one label.
        val template = repository.queryAllTemplate(true).single()
        assertEquals("old template", template.name)
        val label = template.labelInfos.single()
        // The label's size comes from the canvas width and height of 50 x 30.
        assertEquals(50f to 30f, label.width to label.height)
        // The elements keep the order in which their rows were inserted: text, table, barcode.
        val (text, table, barcode) = label.elementList
        text as TextElement
        // Pixels become millimetres by one ratio for the whole label
        val pxPerMm = 100 / text.width
        assertArrayEquals(floatArrayOf(20f, 10f, 100f, 40f),
            floatArrayOf(text.left, text.top, text.width, text.height).map { it * pxPerMm }.toFloatArray(), 1e-3f)
        // Alignment code 2 becomes RIGHT, and textAntiWhite becomes isInvert. The typeface path
        // yields "Serif", the start and step carry over, and the rotation becomes the degree.
        assertEquals(listOf("Hi", 12f, true, true, LabelElement.Align.RIGHT, "Serif", 5, 1, 90f),
            listOf(text.text, text.textSize, text.isInvert, text.isBold, text.align, text.typefaceName,
                text.startValue, text.stepValue, text.degree))
        table as TableElement
        // The table's size converts with the same ratio as the text's.
        assertEquals(200f to 60f, table.width * pxPerMm to table.height * pxPerMm)
        // The line width 0.5, text size 9, word space 0.5, bold and LEFT alignment come from the
        // old table and cell values. The empty cell is absent from the content map.
        assertEquals(listOf(1, 2, 0.5f, 9f, 0.5f, LabelElement.Align.LEFT, true, mapOf(0 to "a"), setOf(1)),
            listOf(table.rowCount, table.colCount, table.lineWidth, table.textSize, table.wordSpace, table.align,
                table.isBold, table.contentMap, table.nonAutoBreakSet))
        // Table line type 1 becomes LabelElement.DASH_INTERVALS.
        assertArrayEquals(LabelElement.DASH_INTERVALS, table.dashIntervals, 0f)
        barcode as BarcodeElement
        // The barcode keeps none of its old values. The format, content and text position are
        // replaced with CODE_128, "123" and NONE.
        assertEquals(listOf("CODE_128", "123", BarcodeElement.Position.NONE),
            listOf(barcode.format, barcode.content, barcode.textPosition))

        // The record's seven element rows produce five elements. The time without text and view
        // type 4 are not carried over.
        val record = repository.queryAllRecord(true).single()
        assertEquals("old record", record.name)
        val elements = record.labelInfos.single().elementList
        assertEquals(listOf(ImageElement::class, MaterialElement::class, GraphElement::class, LineElement::class,
            TimeElement::class), elements.map { it::class })
        val image = elements[0] as ImageElement
        // The image file written on disk is the row's own 6 x 4 picture, not the 50 x 30 label
        // picture.
        assertEquals(6 to 4, File(image.urlOrPath!!).readBytes().let {
            BitmapFactory.decodeByteArray(it, 0, it.size).run { width to height }
        })
        // Old line widths and corner radii are kept negated: old units, which the editor converts
        val graph = elements[2] as GraphElement
        // Graph type 3 becomes OVAL. The line width and corner radius from rectangleShape stay
        // negated, and line type 1 gives the default dashes.
        assertEquals(listOf(GraphElement.Type.OVAL, -2f, -3f), listOf(graph.graphType, graph.lineWidth, graph.cornerRadius))
        assertArrayEquals(LabelElement.DASH_INTERVALS, graph.dashIntervals, 0f)
        // The line width of 3 is negated. Line type 0 gives no dashes.
        assertEquals(listOf(-3f, null), (elements[3] as LineElement).let { listOf(it.lineWidth, it.dashIntervals) })
        val time = elements[4] as TimeElement
        // The time text is parsed with the pattern yyyy-MM-dd HH:mm in the default locale into the
        // timestamp. The text size of 10 carries over.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse("2024-05-06 07:08")!!.time to 10f,
            time.timestamp to time.textSize)

        // The old tables are emptied
        val appDatabase = AppDatabase.getInstance()
        // Both old DAOs must return no rows. A null list counts as empty.
        assertEquals(0, appDatabase.myTemplateDao().getAll().orEmpty().size + appDatabase.printRecordsDao().getAll().orEmpty().size)
        // The table's cells are removed along with the element rows.
        assertEquals(0, appDatabase.tableCellDao().getFromTableId(tableId.toInt()).size)
    }
}
