/*
 * Checks that LabelDataMapper.entityToElement turns stored rows holding out-of-range codes,
 * malformed JSON, empty strings or null fields into elements with default values.
 */
package com.torvevel.tplprinter.label

import com.torvevel.tplprinter.label.database.entity.BarcodeElementEntity
import com.torvevel.tplprinter.label.database.entity.GraphElementEntity
import com.torvevel.tplprinter.label.database.entity.TableElementEntity
import com.torvevel.tplprinter.label.database.entity.TextElementEntity
import com.torvevel.tplprinter.label.repository.LabelDataMapper
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Plain Application replaces the app's own application class, so none of the app's startup runs
 * for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LabelDataMapperTest {

    @Test
    fun unknownCodesAndBrokenJsonInStoredRowsReadBackAsDefaults() {
        // Graph type 7 is not a known type, and the dash JSON is cut off after "[1,". The result
        // must be CIRCLE with no dashes.
        val graph = LabelDataMapper.entityToElement(
            GraphElementEntity(graphType = 7, dashIntervalsJson = "[1,")) as GraphElement
        assertEquals(GraphElement.Type.CIRCLE to null, graph.graphType to graph.dashIntervals)

        // Position 9 and align 5 are both out of range. They read back as BLOW and CENTER.
        val barcode = LabelDataMapper.entityToElement(
            BarcodeElementEntity(textPosition = 9, textAlign = 5)) as BarcodeElement
        assertEquals(BarcodeElement.Position.BLOW to LabelElement.Align.CENTER, barcode.textPosition to barcode.textAlign)

        // Serial-number fields of rows saved before they existed are null
        val text = LabelDataMapper.entityToElement(TextElementEntity(text = "t")) as TextElement
        // The entity is built with only text, so the prefix and suffix read as empty, the start
        // value as -1 and the step as 0.
        assertEquals(listOf("", "", -1, 0), listOf(text.prefix, text.suffix, text.startValue, text.stepValue))

        // Broken JSON and empty strings give an empty content map, an empty non-break set and no
        // dashes.
        val table = LabelDataMapper.entityToElement(
            TableElementEntity(contentJson = "{broken", nonAutoBreakJson = "", dashIntervalsJson = "")) as TableElement
        assertEquals(listOf(emptyMap<Int, String>(), emptySet<Int>(), null),
            listOf(table.contentMap, table.nonAutoBreakSet, table.dashIntervals))
    }
}
