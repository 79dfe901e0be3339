/*
 * Mutable pairing of a bitmap with an x/y position, both defaulting to zero.
 */
package com.torvevel.printer.bean

import android.graphics.Bitmap

data class CoverBitmapBean(
    var bitmap: Bitmap,
    var x: Int = 0,
    var y: Int = 0
)
