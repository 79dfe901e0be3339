package com.torvevel.photo.imageviewer

import android.content.pm.ActivityInfo
import com.torvevel.photo.R

/**
 * What ImageViewerActivity shows: ImageViewer fills it before starting the screen.
 */
object ImageViewerSpec {
    var listData: List<Any> = emptyList()
    var position = 0
    var showIndicator = false
    var orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    var theme = R.style.AppTheme
}
