/*
 * Enumerates printer status conditions: printing, paper, ribbon, overheat, cutter, upgrade and
 * command faults, plus pause and delete.
 */
package com.torvevel.printer.constant

enum class State {
    PRINTING,
    PAPER_OUT,
    PAPER_WILL_OUT,
    PAPER_JAM,
    RIBBON_WILL_OUT,
    RIBBON_OUT,
    OVERHEAT,
    LIB_OPEN,
    LOCATION_ERROR,
    CUTTER_ERROR,
    UPGRADING,
    UPGRADE_ERROR,
    COMMAND_ERROR,
    PRINT_PAUSE,
    PRINT_DELETE
}
