/*
 * Treats the file at bean.path as a PDF. The page count comes from PdfRenderer unless positionList
 * already fixes it, and a page index becomes a Uri through DocumentUtils. Failures fall back to
 * one page or a null Uri.
 */
package com.torvevel.tplprinter.app.document

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.torvevel.tplprinter.app.data.bean.DocumentPreviewBean
import com.torvevel.tplprinter.app.util.DocumentUtils
import java.io.File

class ExcelDocumentProcessor : DocumentProcessor {
    override fun estimatePageCount(bean: DocumentPreviewBean, positionList: IntArray?): Int {
        return positionList?.size ?: try {
            val file = File(bean.path)
            // Count pages using PdfRenderer
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { it.pageCount }
            }
        }catch (_:Exception){
            // Any open or parse failure, such as a missing file, reports one page rather than
            // zero.
            1
        }
    }

    override suspend fun fetchPageUri(
        context: Context,
        bean: DocumentPreviewBean,
        pageIndex: Int
    ): Uri? {
        return try {
            // A one-element index array is passed and only the first returned Uri is used.
            DocumentUtils.openSpecificPdfPagesToUri(context, bean.path, intArrayOf(pageIndex))
                .firstOrNull()
        } catch (_: Exception) {
            null
        }
    }
}
