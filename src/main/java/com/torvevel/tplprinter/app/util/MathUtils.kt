package com.torvevel.tplprinter.app.util

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {

    /**
     *  两数相处保留两位小数四舍五入
     * @param dividend  被除数
     * @param divisor  除数
     * @return  保留两位小数四舍五入 结果
     */
    fun divideHalfUp(dividend: Int, divisor: Int): String {
        val decimal_1 = BigDecimal(dividend)
        val decimal_2 = BigDecimal(divisor)
        // 两数相除保留两位小数，取值方式为ROUND_HALF_UP 四舍五入
        val setScale = decimal_1.divide(decimal_2, 2, RoundingMode.HALF_UP).toString()
        return setScale
    }

    /**
     *  两数相处保留两位小数四舍五入
     * @param dividend  被除数
     * @param divisor  除数
     * @return  保留两位小数四舍五入 结果
     */
    fun divideHalfUpDouble(dividend: Int, divisor: Int): Double {
        val decimal_1 = BigDecimal(dividend)
        val decimal_2 = BigDecimal(divisor)
        // 两数相除保留两位小数，取值方式为ROUND_HALF_UP 四舍五入
        val setScale = decimal_1.divide(decimal_2, 2, RoundingMode.HALF_UP).toDouble()
        return setScale
    }

    /**
     *  两数相除保留设置小数点位数
     * @param dividend  被除数
     * @param divisor  除数
     * @param scale  保留的位数
     * @return 结果
     */
    fun divideScale(dividend: Int, divisor: Int, scale: Int): Float {
        val decimal_1 = BigDecimal(dividend)
        val decimal_2 = BigDecimal(divisor)
        val setScale = decimal_1.divide(decimal_2, scale, RoundingMode.HALF_UP).toFloat()
        return setScale
    }
}
