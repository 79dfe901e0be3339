/*
 * Maps each supported print resolution to its dots-per-inch value.
 */
package com.torvevel.printer.constant

enum class Density(val dpi: Int) {
    DPI_203(203),
    DPI_300(300)
}
