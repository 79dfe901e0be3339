/*
 * Maps pages to entries of bean.imageList. The count is the list size unless positionList is
 * given, and each index loads that path through GlideUtils.
 */
package com.torvevel.tplprinter.app.document

import android.content.Context
import android.net.Uri
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.app.data.bean.DocumentPreviewBean

class WordDocumentProcessor : DocumentProcessor {

    override fun estimatePageCount(bean: DocumentPreviewBean, positionList: IntArray?): Int {
        return positionList?.size ?: bean.imageList.size
    }

    override suspend fun fetchPageUri(
        context: Context,
        bean: DocumentPreviewBean,
        pageIndex: Int
    ): Uri? {
        return try {
            // An index outside imageList throws and is caught below, giving null.
            val imagePath = bean.imageList[pageIndex]
            GlideUtils.getUrlToUri(context, imagePath)
        } catch (_: Exception) {
            null
        }
    }

}
