/*
 * Contract for turning a document preview bean into per-page Uris and a page count, where page
 * fetching suspends.
 */
package com.torvevel.tplprinter.app.document

import android.content.Context
import android.net.Uri
import com.torvevel.tplprinter.app.data.bean.DocumentPreviewBean

interface DocumentProcessor {
    suspend fun fetchPageUri(context: Context, bean: DocumentPreviewBean, pageIndex: Int): Uri?
    fun estimatePageCount(bean: DocumentPreviewBean, positionList: IntArray?): Int
}
