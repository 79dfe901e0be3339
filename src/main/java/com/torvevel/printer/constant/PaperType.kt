/*
 * Paper kinds; PrintHandler turns GAP, BLACK and CONTINUOUS into TSPL gap or black-line settings
 * and sends neither for AUTO.
 */
package com.torvevel.printer.constant

enum class PaperType {
    GAP,
    BLACK,
    CONTINUOUS,
    AUTO
}
