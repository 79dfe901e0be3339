package com.torvevel.tplprinter.docs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.printer.tap
import com.torvevel.tplprinter.ui.activity.DocumentActivity
import com.torvevel.tplprinter.ui.adapter.DocumentAdapter
import com.torvevel.tplprinter.ui.fragment.DocumentFragment
import java.io.File
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.robolectric.Shadows.shadowOf

/** The list page of [documents] for the tab at [position] (0 PDF, 1 Word, 2 Excel), shown as a user would tap its tab. */
fun documentPage(documents: DocumentActivity, position: Int): DocumentFragment {
    documents.mBind.tlDocument.getTabAt(position)!!.select()
    return (documents.mBind.viewPager2.adapter as DocumentAdapter).getDocumentFragment(position)
}

/** Adds [file] with the page's import button, picking it in the system's file chooser. */
fun importFile(documents: Activity, page: DocumentFragment, file: File) {
    tap(page.mBind.btnImportFile)
    val chooser = awaitMain("file chooser") { shadowOf(documents).nextStartedActivity }
    shadowOf(documents).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
}

/** A PDF of 200 x 300 pt pages, each with one black box given as left, top, right, bottom in points from the top left. */
fun writePdf(file: File, vararg boxes: FloatArray): File = file.also {
    PDDocument().use { doc ->
        for (box in boxes) {
            val page = PDPage(PDRectangle(200f, 300f))
            doc.addPage(page)
            PDPageContentStream(doc, page).use { ink ->
                ink.setNonStrokingColor(0f)
                ink.addRect(box[0], 300f - box[3], box[2] - box[0], box[3] - box[1])
                ink.fill()
            }
        }
        doc.save(it)
    }
}
