package com.torvevel.printer.constant

/**
 * WIFI模式枚举
 * @param code 模式代码(1-STA/2-AP)
 */
enum class WIFIMode(val code: Int) {
    STA(1),
    AP(2)
}
