package com.torvevel.tplprinter.app.data.bean

import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.constant.PrintMode
import com.torvevel.tplprinter.app.util.TplUtil

/**
 * 打印页面的数据
 * @param speed 速度
 * @param density 浓度
 * @param paperType 纸张类型
 * @param printMode 打印模式
 * @param rotation 角度
 */
data class PrintDataBean(var selectSize: String = TplUtil.getLabelSizeOptionText(
    57,
    30
), var width: Int = 57, var height: Int = 30, var speed: Int = 2, var density: Int = 7, var paperType: PaperType = PaperType.CONTINUOUS, var rotation: Float = 0F, var printMode: PrintMode? = null)
