package com.torvevel.common.mvvmhelper.util.decoration

/**
 * Where DefaultDecoration puts dividers: HORIZONTAL lines between rows, VERTICAL lines between
 * columns, or GRID for both.
 */
enum class DividerOrientation {
    HORIZONTAL,
    VERTICAL,
    GRID
}
