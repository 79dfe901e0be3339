/*
 * Enumerates operation kinds: self-check, reset, and gap, mark and paper-out learning.
 */
package com.torvevel.printer.constant

enum class OperateType {
    SELF_CHECK,
    RESET,
    GAP_LEARN,
    MARK_LEARN,
    PAPER_OUT_LEARN
}
