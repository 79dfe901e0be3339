package com.torvevel.common.guide

/**
 * Side of the anchor on which a guide page shows its hint.
 */
enum class HintLocation {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
