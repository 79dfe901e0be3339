package com.torvevel.printer.bean

import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.utils.DeviceUtil

/**
 * 打印参数
 */
data class PrintParam(
    /**
     * 设置打印的宽度
     */
    var width: Float = 1f,
    /**
     * 设置打印的高度
     */
    var height: Float? = null,
    /**
     * 设置打印浓度
     */
    var density: Int? = null,
    /**
     * 设置打印速度
     */
    var speed: Int? = null,
    /**
     * 设置打印纸张类型
     */
    var paperType: PaperType = PaperType.CONTINUOUS,
    /**
     * 间隙纸的间隔高度
     */
    var gapSize: Int = DeviceUtil.getDefaultGapHeight(),
    /**
     * 黑标纸的标记高度
     */
    var blackMarkSize: Int = 2,
    /**
     * 横向方向控制位移
     */
    var shiftX: Int = 0,
    /**
     * 纵向方向控制位移
     */
    var shiftY: Int = 0,
    /**
     * 是否切纸
     */
    var cutPaper: Boolean? = null,
    /**
     * 设置打印的图片处理算法
     */
    var algorithm: Algorithm = Algorithm.ErrorDiff(127),
    /**
     * 打印份数
     */
    var copies: Int = 1
)
