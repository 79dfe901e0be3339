/*
 * Looks up fixed three-entry speed-gear and density arrays by printer model name; the TD models
 * share one pair of tables and the TP models share another.
 */
package com.torvevel.tplprinter.app.data.annotation

import com.torvevel.tplprinter.app.data.annotation.TplConstant.TD_401
import com.torvevel.tplprinter.app.data.annotation.TplConstant.TD_402S
import com.torvevel.tplprinter.app.data.annotation.TplConstant.TP_110
import com.torvevel.tplprinter.app.data.annotation.TplConstant.TP_210

/**
 * 各打印机类型的速度档位与浓度值
 */
object LabelSpeedDensity {

    /**
     * The same array objects are returned on every lookup, so a caller that writes into one
     * changes what later calls see.
     */
    private val tdSpeedGears = intArrayOf(3, 2, 1)
    private val tdDensity = intArrayOf(8, 15, 0)
    private val tpSpeedGears = intArrayOf(2, 1, 0)
    private val tpDensity = intArrayOf(1, 2, 0)

    /**
     * 获取打印浓度值
     * @param printType String
     */
    fun getDensity(printType:String): IntArray {
        return when(printType){
            TD_401, TD_402S -> {
                tdDensity
            }
            TP_110,TP_210 -> {
                tpDensity
            }
            else -> {
                // Unmatched names, including differently cased ones such as "td-401", get a new
                // array of three zeros.
                IntArray(3)
            }
        }
    }

    /**
     * 获取打印速度档位值
     * @param printType String
     */
    fun getSpeedGears(printType:String): IntArray {
        return when(printType){
            TD_401, TD_402S -> {
                tdSpeedGears
            }
            TP_110,TP_210 -> {
                tpSpeedGears
            }
            else -> {
                IntArray(3)
            }
        }
    }
}
