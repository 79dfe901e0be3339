/*
 * Prints bitmaps through PrinterManager to a FakeLabelPrinter over a live connection, then checks
 * the job the printer rebuilt from what it received: command set, header commands, settings,
 * copies and the dots of each label. Each test first connects and waits for the chip type answer,
 * so the model is known before anything prints.
 */
package com.torvevel.printer

import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.host.printer.PrintJob
import com.torvevel.printer.bean.Algorithm
import com.torvevel.printer.bean.ChipTypeInfo
import com.torvevel.printer.bean.CoverBitmapBean
import com.torvevel.printer.bean.PrintParam
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.interf.QueryCallback
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Bitmaps printed through PrinterManager, as the stand-in printer receives and rebuilds them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class PrintJobTest {
    /**
     * Runs at construction, so each test's instance sets up PrinterManager and its event listener
     * before the test body.
     */
    private val events = startPrinterManager()
    /**
     * Set by connectTo, so tearDown closes a printer only when the test connected one.
     */
    private var printer: FakeLabelPrinter? = null

    @After
    fun tearDown() {
        PrinterManager.closePort()
        printer?.close()
    }

    /** Connects over Wi-Fi and learns the model from the chip type, as the app does after connecting. */
    private fun connectTo(fake: FakeLabelPrinter, transport: DeviceType = DeviceType.WIFI): FakeLabelPrinter {
        printer = fake
        connect(events, fake, transport)
        var model: ChipTypeInfo? = null
        PrinterManager.queryParam(queryType = QueryType.CHIP_TYPE, callback = object : QueryCallback {
            override fun onChipTypeResult(chipTypeInfo: ChipTypeInfo) {
                model = chipTypeInfo
            }
        })
        // Blocks on the main looper until the chip type answer arrives.
        awaitMain("chip type") { model }
        return fake
    }

    private fun PrintJob.assertWellFormed() {
        // Fails on any error the printer recorded, and on a job with no labels.
        assertEquals(emptyList<String>(), printer!!.errors)
        assertTrue(labels.isNotEmpty())
    }

    @Test
    fun aBitmapPrintsAsOneTsplJobWithItsSettingsCopiesAndInk() {
        val fake = connectTo(FakeLabelPrinter(port = 0))
        // 397 dots wide: each row ends in a part byte, whose spare bits must stay white
        val bitmap = labelBitmap(397, 240, 300, 40, 397, 200)
        PrinterManager.printBitmap(bitmap, PrintParam(
            width = 50f, height = 30f, density = 8, speed = 4, paperType = PaperType.GAP, gapSize = 2,
            algorithm = Algorithm.Definite(128), copies = 2
        ))

        val job = awaitMain("print job") { fake.jobs.firstOrNull() }
        job.assertWellFormed()
        assertEquals("TSPL", job.commandSet)
        assertEquals(0, job.paperType)
        assertEquals(8, job.density)
        assertEquals(4f, job.speed)
        assertEquals(2f, job.gapMm)
        assertEquals(
            listOf("DENSITY 8", "SPEED 4.0", "GAP 2 mm,0 mm", "REFERENCE 0,0", "SHIFT 0,0", "CLS", "SIZE 50.0 mm,30.0 mm"),
            job.commands.take(7)
        )
        // a TD-301 takes PCX run-length data
        assertEquals("BITMAPTPL 0,0,50,240,0", job.commands[7])
        // copies = 2 appears as the second number of PRINT and as the job's copy count, while the
        // job holds a single label.
        assertEquals("PRINT 1,2", job.commands[8])
        val label = job.labels.single()
        assertEquals(2, job.copies)
        assertEquals(50f, label.widthMm)
        assertEquals(30f, label.heightMm)
        // Bounds are inclusive, so the box's exclusive right edge 397 becomes the last column 396.
        // All black stays inside the box, so the spare bits of each row's last byte printed white.
        assertArrayEquals(intArrayOf(300, 40, 396, 199), label.image.dotBounds())
        assertEquals(97 * 160, label.image.dotCount())
    }

    @Test
    fun severalBitmapsPrintAsCollatedPagesOfOneCopyEach() {
        val fake = connectTo(FakeLabelPrinter(port = 0))
        val first = labelBitmap(80, 80, 0, 0, 8, 8)
        val second = labelBitmap(80, 80, 72, 72, 80, 80)
        PrinterManager.printBitmapList(listOf(first, second), PrintParam(width = 10f, paperType = PaperType.CONTINUOUS, copies = 2))

        val job = awaitMain("print job") { fake.jobs.firstOrNull() }
        job.assertWellFormed()
        assertEquals(2, job.paperType)
        assertEquals(0f, job.gapMm)
        // no height given: 80 rows at 8 dots per mm
        assertEquals(listOf(10f), job.labels.map { it.heightMm }.distinct())
        // Two bitmaps at two copies come out as four labels of one copy each. The pair repeats in
        // order, rather than each bitmap printing twice in a row.
        assertEquals(listOf(1, 1, 1, 1), job.labels.map { it.copies })
        assertEquals(
            listOf(listOf(0, 0, 7, 7), listOf(72, 72, 79, 79), listOf(0, 0, 7, 7), listOf(72, 72, 79, 79)),
            job.labels.map { it.image.dotBounds()!!.toList() }
        )
    }

    @Test
    fun coverPrintPlacesEachGroupOverTheFullLabel() {
        val fake = connectTo(FakeLabelPrinter(port = 0))
        // The full label has an 8 by 8 box, 64 dots. Each serial bitmap also has 64 dots, at x 0
        // to 7 or at x 8 to 15.
        val full = labelBitmap(80, 80, 0, 0, 8, 8)
        // two serial numbers in one place: the second replaces the first
        val serial1 = labelBitmap(16, 8, 0, 0, 8, 8)
        val serial2 = labelBitmap(16, 8, 8, 0, 16, 8)
        PrinterManager.coverPrint(
            full,
            listOf(listOf(CoverBitmapBean(serial1, 40, 40)), listOf(CoverBitmapBean(serial2, 40, 40))),
            PrintParam(width = 10f, height = 10f, paperType = PaperType.BLACK, blackMarkSize = 3)
        )

        val job = awaitMain("print job") { fake.jobs.firstOrNull() }
        job.assertWellFormed()
        assertEquals(3f, job.blineMm)
        // The first label carries only the full label's 64 dots. Each later label adds one group's
        // 64 dots over it, placed at (40, 40).
        assertEquals(listOf(64, 128, 128), job.labels.map { it.image.dotCount() })
        assertTrue(job.labels[1].image.isDot(40, 40))
        // The second serial lands at x 48 to 55 and (40, 40) is white again, so the first serial
        // did not carry over to this label.
        assertTrue(job.labels[2].image.isDot(0, 0) && job.labels[2].image.isDot(48, 40))
        assertFalse(job.labels[2].image.isDot(40, 40))
    }

    @Test
    fun anEscPosModelPrintsEachCopyAsAnImageAndFeedsPastTheLabel() {
        // model code 4 is the TD80, which prints ESC/POS; its firmware here is too old for PCX
        val fake = connectTo(FakeLabelPrinter(port = 0, modelCode = 4, densityCode = 0, version = "V1.0.0.0-2025-01-01"))
        val bitmap = labelBitmap(64, 40, 0, 0, 32, 40)
        PrinterManager.printBitmap(bitmap, PrintParam(width = 8f, height = 5f, density = 6, speed = 3, cutPaper = false, copies = 2))

        val job = awaitMain("print job") { fake.jobs.firstOrNull() }
        job.assertWellFormed()
        assertEquals("ESC_POS", job.commandSet)
        // 8 by 5 mm gives 64 by 40 dots, which GS v 0 sends as 8 bytes per row over 40 rows.
        assertEquals(Pair(64, 40), job.labelDots)
        assertEquals(6, job.density)
        assertEquals(3f, job.speed)
        assertEquals(false, job.cutter)
        // 30 mm of feed after each label when the cutter is off
        assertEquals(
            listOf("GS v 0 8,40", "LF", "GS V 66 240", "ESC @").let { it + it },
            job.commands
        )
        assertEquals(2, job.copies)
        job.labels.forEach { assertArrayEquals(intArrayOf(0, 0, 31, 39), it.image.dotBounds()) }
    }

    @Test
    fun aBlePrintJobArrivesWholeAcrossMtuSizedWrites() {
        // model code 1 is the TD-401; with this firmware it takes raw rows, not PCX
        val fake = connectTo(FakeLabelPrinter(port = 0, modelCode = 1), DeviceType.BLE_BLUETOOTH)
        // 1000 bytes of rows: the job needs three writes at MTU 512
        val bitmap = labelBitmap(200, 40, 0, 0, 100, 40)
        PrinterManager.printBitmap(bitmap, PrintParam(width = 25f, height = 5f, algorithm = Algorithm.Definite(128)))

        val job = awaitMain("print job") { fake.jobs.firstOrNull() }
        job.assertWellFormed()
        assertEquals(1, job.direction)
        // 25 is the 200-dot width in bytes and 40 is the row count, so the raw data is 25 times 40
        // bytes.
        assertEquals("BITMAP 0,0,25,40,0", job.commands.single { it.startsWith("BITMAP") })
        // The box of 100 columns comes back whole, so the rows were joined in order across the
        // writes.
        assertArrayEquals(intArrayOf(0, 0, 99, 39), job.labels.single().image.dotBounds())
    }
}
