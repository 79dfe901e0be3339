/*
 * Renders single PDF pages to Uris through DocumentUtils and counts pages with the platform
 * PdfRenderer. Errors are caught and turned into fallback values rather than thrown.
 */
package com.torvevel.tplprinter.app.document

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.torvevel.tplprinter.app.data.bean.DocumentPreviewBean
import com.torvevel.tplprinter.app.util.DocumentUtils
import java.io.File

class PdfDocumentProcessor : DocumentProcessor {

    override suspend fun fetchPageUri(context: Context, bean: DocumentPreviewBean, pageIndex: Int): Uri? {
        return try {
            // Requests only the one page index, and any exception during rendering yields a null
            // Uri.
            val uris = DocumentUtils.openSpecificPdfPagesToUri(context, bean.path, intArrayOf(pageIndex))
            uris.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    override fun estimatePageCount(bean: DocumentPreviewBean, positionList: IntArray?): Int {
        // An explicit position list takes priority, and its size is returned without opening the
        // file.
        positionList?.let { return it.size }
        // If the file cannot be opened or parsed, the count falls back to 1; both use blocks close
        // the renderer and the descriptor.
        return try {
            ParcelFileDescriptor.open(File(bean.path), ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { it.pageCount }
            }
        } catch (e: Exception) { 1 }
    }
}
