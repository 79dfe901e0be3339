package com.torvevel.tplprinter.label

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.tplprinter.ui.adapter.ColumnsPreviewAdapter

object LabelGroupPreviewUtil {

    /**
     * Sets up the RecyclerView that shows the previews.
     */
    fun initPreview(rvPreview: RecyclerView, previewPathList: List<String?>, gapSize: Int, labelWgRatio: Float?): ColumnsPreviewAdapter {
        val previewAdapter = ColumnsPreviewAdapter(previewPathList, gapSize, labelWgRatio)

        // With no animator, updates replace the items without change animations.
        rvPreview.itemAnimator = null
        rvPreview.adapter = previewAdapter
        rvPreview.post(object : Runnable {
            override fun run() {
                // Wait until the view has been measured
                if (rvPreview.width == 0 || rvPreview.height == 0) {
                    // Re-posts itself until layout gives the list a nonzero size.
                    rvPreview.post(this)
                    return
                }

                val maxWidth: Int = rvPreview.width - rvPreview.paddingLeft - rvPreview.paddingRight
                val maxHeight: Int = rvPreview.height - rvPreview.paddingTop - rvPreview.paddingBottom
                // The adapter is given the inner area, padding excluded, as its size limit. The
                // list then switches to wrap_content so it shrinks to its items.
                previewAdapter.initMaxSize(maxWidth, maxHeight)
                rvPreview.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                rvPreview.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        })
        return previewAdapter
    }

    /**
     * Updates the preview column count and contents.
     */
    fun updatePreview(rvPreview: RecyclerView, previewPathList: List<String?>, labelWgRatio: Float?) {
        // Needs the GridLayoutManager, and an adapter set up by initPreview.
        val layoutManager: GridLayoutManager = rvPreview.layoutManager as GridLayoutManager
        // One column per preview puts them all in one row. An empty list still gets one column, as
        // GridLayoutManager rejects a span count of 0.
        layoutManager.spanCount = previewPathList.size.coerceAtLeast(1)
        val previewAdapter: ColumnsPreviewAdapter = rvPreview.adapter as ColumnsPreviewAdapter
        previewAdapter.update(previewPathList, labelWgRatio)
    }
}
