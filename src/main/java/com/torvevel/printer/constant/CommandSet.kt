/*
 * Lists the printer command languages, each paired with its display name string.
 */
package com.torvevel.printer.constant

enum class CommandSet(val commandName: String) {
    ESC_POS("ESC/POS"),
    TSPL("TSPL"),
    ZPL("ZPL"),
    CPCL("CPCL"),
    EPL("EPL"),
    DPL("DPL")
}
