/*
 * Holds device model names as compile-time string constants, grouped by series, so a reported
 * model string can be matched exactly against one value or against all values of a series.
 */
package com.torvevel.printer.constant

/**
 * 设备型号常量
 *
 * 定义各系列/型号的常量
 */
object Model {
    /**
     * TD-3xx系列
     */
    const val TD_301 = "TD-301"
    const val TD_302 = "TD-302"

    /**
     * TD-4xx系列
     */
    const val TD_401 = "TD-401"
    /**
     * A separate string from TD_401, so an exact match on TD_401 does not cover it.
     */
    const val TD_401_ETH = "TD-401-ETH"
    const val TD_402 = "TD-402"
    const val TD_403 = "TD-403"
    const val TD_404 = "TD-404"

    /**
     * TD-80打印机
     */
    const val TD_80 = "TD80"

    /**
     * TP-1系列
     */
    const val TP_110 = "TP-110"
    const val TP_120 = "TP-120"

    /**
     * TP-2系列
     */
    const val TP_210 = "TP-210"
    const val TP_220 = "TP-220"

    /**
     * TP-3系列
     */
    const val TP_310 = "TP-310"
}
