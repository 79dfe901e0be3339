/*
 * Runs the editor and the print preview against FakeLabelPrinter over Wi-Fi. It checks both the
 * job the printer decodes and the print record saved afterwards. The field initialiser starts the
 * app and keeps its events for connect, setUp resets the label storage, the companion starts the
 * shared TestServer once for the class, and tearDown closes the app's connection and then the fake
 * printer. The print test builds a 40 by 30 label with one text element, connects, picks paper
 * type, density and speed in the preview, raises the copy count, and reads back the job's settings
 * and dots.
 */
package com.torvevel.tplprinter.printer

import androidx.recyclerview.widget.RecyclerView
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.awaitMain
import com.torvevel.printer.connect
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.TestServer
import com.torvevel.tplprinter.editor.addFromMenu
import com.torvevel.tplprinter.editor.createLabel
import com.torvevel.tplprinter.editor.dotsOf
import com.torvevel.tplprinter.label.repository.LabelRepository
import com.torvevel.tplprinter.label.startLabelStorage
import com.torvevel.tplprinter.ui.activity.BlueConnectActivity
import com.torvevel.tplprinter.ui.activity.LabelPrintPreviewActivity
import ja.burhanrashid52.photoeditor.model.TextElement
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A label printed from the editor through the print preview reaches the printer as one
 * job with the label's size and the settings chosen, and is kept as a print record.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabelPrintTest {
    private val events = startApp()
    private val printer = FakeLabelPrinter(port = 0)

    @Before
    fun setUp() {
        startLabelStorage()
    }

    @After
    fun tearDown() {
        closePrinter()
        printer.close()
    }

    /** Picks the option at [position] of the menu that [field] opens on [screen]. */
    private fun choose(screen: LabelPrintPreviewActivity, field: android.view.View, position: Int) {
        tap(field)
        val menu = awaitMain("menu") { screen.window.decorView.findViewById<RecyclerView>(R.id.rv_menu_list) }
        tapItem(menu, position)
        awaitMain("menu closed", stepMs = 50) { true.takeIf { screen.window.decorView.findViewById<RecyclerView>(R.id.rv_menu_list) == null } }
    }

    @Test
    fun aLabelPrintsThroughThePreviewAsOneJobAndIsKeptAsARecord() {
        val label = createLabel(40, 30)
        addFromMenu(label, R.string.text_label_text)
        val text = label.mEditVM.curLabel.elementList.single() as TextElement
        connect(events, printer, DeviceType.WIFI)
        // the app learns the printer's model as it connects
        awaitMain("printer model") { PrinterManager.getPrinterModel() }

        tap(label.mBind.tvPrintNow)
        val preview = startedFrom(label, LabelPrintPreviewActivity::class.java)
        val settings = preview.mBind
        // The paper option is found by BLACK's index in DeviceUtil's array, so the pick follows
        // the menu's order; the job is then expected to report paper type 1.
        choose(preview, settings.tvPaperType, DeviceUtil.getPaperTypeArray().indexOf(PaperType.BLACK))
        choose(preview, settings.tvDensity, 2)
        choose(preview, settings.tvSpeed, 0)
        // Two taps raise the count to the 3 copies checked on the job, so the count starts at 1.
        tap(settings.printCountPlus)
        tap(settings.printCountPlus)
        tap(settings.tvStartPrint)
        awaitMain("preview closed") { true.takeIf { preview.isFinishing } }
        returnResult(preview, label)

        // Polls for up to 20 seconds for the first job the fake printer has decoded.
        val job = awaitMain("print job", timeoutMs = 20_000) { printer.jobs.firstOrNull() }
        assertEquals(emptyList<String>(), printer.errors)
        assertEquals("TSPL", job.commandSet)
        assertEquals(1, job.paperType)
        assertEquals(DeviceUtil.getDensityArray()[2], job.density)
        // The chosen speed is converted to Float to match the job's speed type.
        assertEquals(DeviceUtil.getSpeedArray()[0].toFloat(), job.speed)
        assertEquals(3, job.copies)
        val printed = job.labels.single()
        assertEquals(40f, printed.widthMm, 0.2f)
        assertEquals(30f, printed.heightMm, 0.2f)
        // The text element's bounds in printer dots, grown by 2 dots on each side so dots at the
        // edge of the glyphs count as inside. Any set dot beyond it fails the "ink elsewhere"
        // check.
        val box = dotsOf(text).apply { inset(-2, -2) }
        var inside = 0
        var outside = 0
        // Visits every dot of the printed image once, sorting each set dot into inside or outside
        // the box.
        for (y in 0 until printed.image.height) for (x in 0 until printed.image.width) {
            if (printed.image.isDot(x, y)) if (box.contains(x, y)) inside++ else outside++
        }
        assertTrue("ink where the text is", inside > 0)
        assertEquals("ink elsewhere", 0, outside)

        // the group's row is written before its labels' and elements' rows: wait for the whole record
        val records = awaitMain("print record") {
            // Each poll runs a whole query through runBlocking. It is queried with true because
            // the condition below needs each record's labels and elements.
            runBlocking { LabelRepository.getInstance().queryAllRecord(true) }
                .takeIf { it.isNotEmpty() && it.all { r -> r.labelInfos.isNotEmpty() && r.labelInfos.all { l -> l.elementList.isNotEmpty() } } }
        }
        assertEquals(1, records.size)
        // The record must hold just the single text element, compared by class.
        assertEquals(listOf(TextElement::class), records.single().labelInfos.single().elementList.map { it::class })
    }

    @Test
    fun withoutAPrinterThePrintButtonOpensTheConnectScreen() {
        val label = createLabel(40, 30)
        addFromMenu(label, R.string.text_label_text)
        tap(label.mBind.tvPrintNow)
        // With no printer connected, the tap starts BlueConnectActivity at once, so the shadow is
        // read without waiting.
        assertEquals(BlueConnectActivity::class.java.name, shadowOf(label).nextStartedActivity?.component?.className)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Only reading the property is needed, for its side effect of creating the server
            // once, before any test of the class.
            TestServer.server
        }
    }
}
