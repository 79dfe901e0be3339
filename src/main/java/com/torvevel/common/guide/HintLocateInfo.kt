package com.torvevel.common.guide

/**
 * Where a guide hint sits: its side of the anchor, its alignment along that side and its gap to
 * the anchor in pixels.
 */
class HintLocateInfo(
    var location: HintLocation = HintLocation.BOTTOM,
    var align: HintAlign = HintAlign.CENTER,
    var marginPx: Int = 0
)
