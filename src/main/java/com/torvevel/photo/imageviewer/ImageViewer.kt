package com.torvevel.photo.imageviewer

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.torvevel.photo.view.activity.ImageViewerActivity

/**
 * Opens ImageViewerActivity on images (Bitmap, Uri, file or URL), growing from the tapped view.
 */
class ImageViewer private constructor(private val listData: List<Any>) {

    fun start(activity: Activity, view: View?) {
        ImageViewerSpec.listData = listData
        ImageViewerSpec.position = 0
        ImageViewerSpec.showIndicator = listData.size > 1
        val intent = Intent(activity, ImageViewerActivity::class.java)
        // ImageViewerActivity names its pager "shared_element".
        val options = view?.let {
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, it, "shared_element").toBundle()
        }
        activity.startActivity(intent, options)
    }

    companion object {
        fun load(data: Any): ImageViewer = ImageViewer(listOf(data))
    }
}
