/*
 * Holds one help entry: a solution text, a printer type, and whether it is a video.
 */
package com.torvevel.tplprinter.app.data.bean

data class OperatingInstructionsBean(
    var solveStr: String,   //解决方案
    var printType: String, //打印机类型
    var isVideo: Boolean   //是否是视频
)
