package com.torvevel.common.guide

/**
 * How a hint lines up along the side of the anchor it is placed on.
 */
enum class HintAlign {
    START,
    CENTER,
    END
}
