package com.torvevel.tplprinter.app.data.bean

/**
 * @Des: 裁切模式设置的实体类
 */
data class PagerTypeBean(
    var pagerType: String = String(),
    var isCheck: Boolean = false,
    var gapType: Int = 0
)
