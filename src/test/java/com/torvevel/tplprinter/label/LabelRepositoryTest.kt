/*
 * Checks LabelRepository against a real Room database under Robolectric: a label group is saved,
 * reopened, listed or deleted, and the result is compared field by field and against the files
 * written for its bitmaps. setUp resets the database and repository singletons before taking the
 * repository, so no rows or instances carry over from one test to the next. groupWithEveryKind
 * builds the group used for saving and deleting, and writes a background file first. decode and
 * withoutBitmap let the tests compare bitmaps by their decoded size and pixels rather than by the
 * objects in memory. Each test runs in runBlocking on the IO dispatcher, so the repository calls
 * run off the main thread.
 */
package com.torvevel.tplprinter.label

import android.graphics.BitmapFactory
import android.graphics.Color
import com.torvevel.common.util.FileUtils
import com.torvevel.tplprinter.label.database.LabelDatabase
import com.torvevel.tplprinter.label.repository.LabelRepository
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.BorderElement
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.ImageElement
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.LabelGroup
import ja.burhanrashid52.photoeditor.model.LabelInfo
import ja.burhanrashid52.photoeditor.model.LineElement
import ja.burhanrashid52.photoeditor.model.MaterialElement
import ja.burhanrashid52.photoeditor.model.QrCodeElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode makes Bitmap, Canvas and BitmapFactory do real pixel work, which the size
 * and pixel assertions rely on. The plain Application keeps the app's own Application class out of
 * start-up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class LabelRepositoryTest {

    /**
     * Set again before each test, after startLabelStorage has cleared the singleton, so each test
     * gets a repository bound to a freshly opened database.
     */
    private lateinit var repository: LabelRepository

    @Before
    fun setUp() {
        // Must run before getInstance: otherwise getInstance would return the repository from an
        // earlier test, whose database Robolectric has closed.
        startLabelStorage()
        repository = LabelRepository.getInstance()
    }

    /** One element of each kind, each at its own place, in an order that mixes the kinds. */
    private fun groupWithEveryKind(name: String): LabelGroup {
        // The background is written to the cache directory, while the save test expects the
        // group's copy of it in the group's own directory, decoding to 40 by 20.
        val background = File(FileUtils.getCacheDirPath(), "bg.png").path
        FileUtils.saveBitmapToFile(solidBitmap(40, 20, Color.GRAY), background)
        // One array serves as both the dash and the original dash of the table, graph and line, so
        // the reopened elements must restore both with the same values.
        val dash = floatArrayOf(1f, 0.5f)
        // Ten elements, one of each kind. The delete test counts on this number for the group it
        // keeps.
        val elements = listOf(
            BorderElement(bitmap = solidBitmap(40, 20, Color.BLACK)),
            TextElement(text = "Hello", textSize = 3.5f, align = LabelElement.Align.RIGHT, isBold = true,
                typefaceName = "Sans", prefix = "A", suffix = "B", startValue = 7, stepValue = 2, serialNumLength = 3),
            ImageElement(bitmap = solidBitmap(8, 6)),
            TableElement(rowCount = 2, colCount = 2, dashIntervals = dash, oriDashIntervals = dash,
                contentMap = sortedMapOf(3 to "d"), nonAutoBreakSet = sortedSetOf(1)),
            MaterialElement(bitmap = solidBitmap(5, 9, Color.BLUE)),
            GraphElement(GraphElement.Type.RECT, 0.6f, dash, dash, cornerRadius = 2f, isFill = true),
            LineElement(1.2f, dash, dash),
            BarcodeElement("EAN_13", "5901234123457", BarcodeElement.Position.ABOVE, LabelElement.Align.LEFT),
            QrCodeElement("DATA_MATRIX", "qr"),
            TimeElement("HH:mm", 1_700_000_000_000L, 4f)
        )
        // Each element gets distinct geometry from its index, e.g. index 3 gets left 3.5, top 6,
        // width 13, height 8 and degree 270. A swap of order, or of fields between elements, then
        // fails the comparison.
        elements.forEachIndexed { i, e ->
            e.left = i + 0.5f
            e.top = i * 2f
            e.width = 10f + i
            e.height = 5f + i
            e.degree = 90f * (i % 4)
        }
        // A 50 by 30 label with a 40 by 20 print area at 1,2. Its 50 by 30 preview is the size the
        // save test decodes from the preview file.
        val label = LabelInfo(50f, 30f, background, elementList = elements.toMutableList(),
            preview = solidBitmap(50, 30, Color.GREEN), areaX = 1f, areaY = 2f, areaWidth = 40f, areaHeight = 20f)
        // The name, column count 2, column distance 1.5 and batch flag are all read back in the
        // save test.
        return LabelGroup(name, colCount = 2, colDistance = 1.5f, isBatch = true, labelInfos = mutableListOf(label))
    }

    /**
     * Decodes from the file's bytes, so the check reads what was written to disk and not any
     * bitmap still held in memory.
     */
    private fun decode(path: String) = File(path).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** The bitmaps are loaded again from the files, so they take no part in the comparison. */
    private fun LabelElement.withoutBitmap(): LabelElement = when (this) {
        is ImageElement -> copy(bitmap = null)
        is MaterialElement -> copy(bitmap = null)
        is BorderElement -> copy(bitmap = null)
        else -> this
    }

    /**
     * Saves a template and reopens it by id. The group must come back as a template with the same
     * id, fields, label size and area, and its elements in the saved order.
     */
    @Test
    fun savedGroupReopensWithEveryElementInOrderAndItsFiles() = runBlocking(Dispatchers.IO) {
        val group = groupWithEveryKind("every kind")
        // A separate list that keeps the built order to compare against, even if the group's own
        // list changes while it is saved.
        val saved = group.labelInfos[0].elementList.toList()

        // A null id fails the test here through the !!, rather than as a later mismatch.
        val id = repository.saveTemplate(group)!!
        // The pair holds the group and whether it is a record; for an id that is gone, the delete
        // test expects null to null.
        val (reopened, isRecord) = repository.queryLabelGroup(id)

        assertEquals(false, isRecord)
        reopened!!
        assertEquals(id, reopened.saveId)
        assertEquals(listOf("every kind", 2, 1.5f, true),
            listOf(reopened.name, reopened.colCount, reopened.colDistance, reopened.isBatch))
        val label = reopened.labelInfos.single()
        assertEquals(listOf(50f, 30f, 1f, 2f, 40f, 20f),
            listOf(label.width, label.height, label.areaX, label.areaY, label.areaWidth, label.areaHeight))
        // The reopened elements get new uuids; everything else must match, in the saved order
        assertEquals(saved.size, label.elementList.size)
        // The uuid is copied over first, so equality then checks every other field that the
        // element classes compare, pairing each element with the one at the same index.
        saved.zip(label.elementList).forEach { (before, after) ->
            after.uuid = before.uuid
            assertEquals(before.withoutBitmap(), after.withoutBitmap())
        }
        // Background, preview and element bitmaps are files of the group, holding the pictures
        val groupDir = File(FileUtils.getFilesDirPath(), "label/$id").canonicalPath
        // Expected order: background, preview, then the element files in element order, which are
        // the border (40x20), image (8x6) and material (5x9). This matches the list of sizes
        // below.
        val files = listOf(label.bgUrlOrPath, label.previewPath) +
            label.elementList.mapNotNull { (it as? ImageElement)?.urlOrPath ?: (it as? MaterialElement)?.urlOrPath ?: (it as? BorderElement)?.urlOrPath }
        assertEquals(listOf(40 to 20, 50 to 30, 40 to 20, 8 to 6, 5 to 9), files.map {
            assertEquals(groupDir, File(it!!).canonicalFile.parent)
            decode(it).let { b -> b.width to b.height }
        })
        // files[4] is the material element's file. Its blue at pixel 2,2 shows that the colour was
        // kept, not only the size.
        assertEquals(Color.BLUE, decode(files[4]!!).getPixel(2, 2))
        assertNotNull(label.preview)
    }

    /**
     * Saves two groups and deletes one. The deleted group's directory and rows must all go, while
     * the other group stays whole.
     */
    @Test
    fun deletingAGroupRemovesItsRowsInEveryTableAndItsFiles() = runBlocking(Dispatchers.IO) {
        val keptId = repository.saveTemplate(groupWithEveryKind("kept"))!!
        val id = repository.saveTemplate(groupWithEveryKind("deleted"))!!
        val groupDir = File(FileUtils.getFilesDirPath(), "label/$id")
        // At least five files: the background, the preview and the three element bitmaps. This
        // makes the later check that the directory is gone meaningful.
        assertTrue(groupDir.list()!!.size >= 5)

        assertTrue(repository.deleteLabelGroups(listOf(id)))

        assertEquals(null to null, repository.queryLabelGroup(id))
        assertFalse(groupDir.exists())
        // Rows are counted with raw SQL through Room's open helper, directly in each table rather
        // than through the repository's own queries.
        val db = LabelDatabase.getInstance().openHelper.readableDatabase
        val tables = listOf("label", "text_element", "image_element", "graph_element", "material_element",
            "barcode_element", "qr_code_element", "line_element", "time_element", "table_element", "border_element")
        for (table in tables) {
            // The table name serves as the assertion message, so a failure names the table that
            // still holds rows.
            db.query("SELECT COUNT(*) FROM `$table` WHERE group_id = ?", arrayOf<Any?>(id)).use {
                it.moveToFirst()
                assertEquals(table, 0, it.getInt(0))
            }
        }
        db.query("SELECT COUNT(*) FROM label_group WHERE id = ?", arrayOf<Any?>(id)).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        // The other group keeps all its elements
        assertEquals(10, repository.queryLabelGroup(keptId).first!!.labelInfos[0].elementList.size)
    }

    /**
     * Saves one record and two templates. The listings and id lists must keep records and
     * templates apart and put the newest template first.
     */
    @Test
    fun recordsAndTemplatesAreListedApartNewestFirst() = runBlocking(Dispatchers.IO) {
        // A minimal group: one 20 by 10 label with a preview and a single text element named after
        // the group.
        fun small(name: String) = LabelGroup(name, labelInfos = mutableListOf(
            LabelInfo(20f, 10f, preview = solidBitmap(20, 10), elementList = mutableListOf(TextElement(name)))))

        val recordId = repository.saveRecord(small("record"))!!
        val firstTemplate = repository.saveTemplate(small("template 1"))!!
        // The short pause makes the second template's save time later than the first's, which the
        // newest-first order below is checked against.
        Thread.sleep(5)
        val secondTemplate = repository.saveTemplate(small("template 2"))!!

        assertEquals(listOf("record"), repository.queryAllRecord(false).map { it.name })
        val templates = repository.queryAllTemplate(false)
        assertEquals(listOf("template 2", "template 1"), templates.map { it.name })
        // Listed without elements, with their previews
        assertTrue(templates.all { it.labelInfos.single().elementList.isEmpty() && it.labelInfos[0].preview != null })
        assertEquals(listOf(recordId), repository.queryRecordIds())
        assertEquals(listOf(secondTemplate, firstTemplate), repository.queryTemplateIds())
        // The second member of the pair is true for a record, the opposite of the template in the
        // save test.
        assertEquals(true, repository.queryLabelGroup(recordId).second)
    }
}
