package com.torvevel.tplprinter.docs

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.printer.awaitMain
import com.torvevel.printer.connect
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.startPrinterManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.other.PickerLayoutManager
import com.torvevel.tplprinter.printer.closePrinter
import com.torvevel.tplprinter.printer.startedFrom
import com.torvevel.tplprinter.printer.tap
import com.torvevel.tplprinter.ui.activity.DocumentActivity
import com.torvevel.tplprinter.ui.activity.DocumentPreviewActivity
import com.torvevel.tplprinter.ui.activity.DocumentPrintActivity
import com.torvevel.tplprinter.ui.adapter.DocPrintPreviewAdapter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Document print: a PDF added in DocumentActivity is opened, a page range is chosen,
 * and DocumentPrintActivity prints the chosen page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentPrintTest {
    private val printer = FakeLabelPrinter(port = 0)

    @After
    fun tearDown() {
        closePrinter()
        printer.close()
    }

    @Test
    fun theSecondPageChosenIsPrintedAsOneLabel() {
        connect(startPrinterManager(), printer, DeviceType.WIFI)
        // page 1 is inked at its top, page 2 at its bottom
        val pdf = writePdf(
            File(RuntimeEnvironment.getApplication().cacheDir, "two-pages.pdf"),
            floatArrayOf(20f, 20f, 180f, 100f), floatArrayOf(20f, 200f, 180f, 280f)
        )

        val documents = Robolectric.buildActivity(DocumentActivity::class.java).setup().get()
        val page = documentPage(documents, 0)
        importFile(documents, page, pdf)
        val list = page.mBind.recyclerView
        val item = awaitMain("listed") { list.findViewHolderForAdapterPosition(0)?.itemView }
        tap(item)

        val preview = startedFrom(documents, DocumentPreviewActivity::class.java)
        awaitMain("pages shown") { true.takeIf { preview.mBind.recyclerView.adapter?.itemCount == 2 } }
        // the range picker: from page 2 to page 2
        tap(preview.mBind.tvPrintRange)
        val picker = ShadowDialog.getLatestDialog()
        val startWheel = picker.findViewById<RecyclerView>(R.id.rv_start)
        startWheel.smoothScrollToPosition(1)
        awaitMain("page 2 picked") {
            true.takeIf { (startWheel.layoutManager as PickerLayoutManager).pickedPosition == 1 && startWheel.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        }
        tap(picker.findViewById(R.id.select))
        awaitMain("page 2 chosen") { true.takeIf { preview.mBind.btnConfirm.isEnabled } }
        tap(preview.mBind.btnConfirm)

        val print = startedFrom(preview, DocumentPrintActivity::class.java)
        val pager = print.findViewById<ViewPager2>(R.id.vpPreview)
        awaitMain("page rendered") { true.takeIf { (pager.adapter as? DocPrintPreviewAdapter)?.data?.firstOrNull()?.let { it.width > 32 } == true } }
        tap(print.mBind.btnPrint)

        val job = awaitMain("print job", timeoutMs = 20_000) { printer.jobs.firstOrNull() }
        assertEquals(emptyList<String>(), printer.errors)
        assertEquals(1, printer.jobs.size)
        assertEquals(1, job.labels.size)
        val label = job.labels[0].image
        val ink = label.dotBounds()!!
        // page 2's box: the lower part of the page, none of page 1's upper box
        assertTrue("ink at ${ink.toList()} of ${label.height}", ink[1] > label.height / 2)
    }
}
