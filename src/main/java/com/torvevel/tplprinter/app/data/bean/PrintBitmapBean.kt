/*
 * Pairs an optional bitmap with x and y coordinates, both defaulting to zero.
 */
package com.torvevel.tplprinter.app.data.bean

import android.graphics.Bitmap

data class PrintBitmapBean(
    var bitmap: Bitmap? = null,
    var x: Int = 0,
    var y: Int = 0
)
