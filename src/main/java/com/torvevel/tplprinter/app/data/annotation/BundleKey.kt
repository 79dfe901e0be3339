/*
 * Holds string keys for print settings, and each value matches its constant's name.
 */
package com.torvevel.tplprinter.app.data.annotation

object BundleKey {
    const val COPIES = "COPIES"
    const val DENSITY = "DENSITY"
    const val SPEED = "SPEED"
    const val DIRECTION = "DIRECTION"
    const val PAPER_TYPE = "PAPER_TYPE"
}
