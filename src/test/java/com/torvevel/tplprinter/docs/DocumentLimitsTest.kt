package com.torvevel.tplprinter.docs

import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.DocumentBean
import com.torvevel.tplprinter.app.util.DocumentHelper
import com.torvevel.tplprinter.ui.activity.DocumentActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The limits of document print (DocumentHelper): a document over its type's size, or one more than
 * ten of a type, is refused with the app's message and not listed.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentLimitsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPdfOverThreeMegabytesIsRefused() {
        val big = File(app.cacheDir, "catalogue.pdf").apply { writeBytes(ByteArray(4 * 1024 * 1024)) }

        val documents = Robolectric.buildActivity(DocumentActivity::class.java).setup().get()
        val page = documentPage(documents, 0)
        importFile(documents, page, big)

        assertEquals(app.getString(R.string.text_document_add2), awaitMain("refused") { ShadowToast.getTextOfLatestToast() })
        assertEquals(0, page.mBind.recyclerView.adapter!!.itemCount)
        assertEquals("", DocumentHelper.documentMMKVDecode("pdf"))
    }

    @Test
    fun anEleventhPdfIsRefused() {
        DocumentHelper.documentMMKVEncode("pdf", (1..10).map { DocumentBean(uriPath = "${app.filesDir}/pdf/$it.pdf", uriName = "$it") })
        val small = writePdf(File(app.cacheDir, "eleventh.pdf"), floatArrayOf(20f, 20f, 180f, 100f))

        val documents = Robolectric.buildActivity(DocumentActivity::class.java).setup().get()
        val page = documentPage(documents, 0)
        importFile(documents, page, small)

        assertEquals(app.getString(R.string.text_document_add1), awaitMain("refused") { ShadowToast.getTextOfLatestToast() })
        assertEquals(10, page.mBind.recyclerView.adapter!!.itemCount)
    }
}
