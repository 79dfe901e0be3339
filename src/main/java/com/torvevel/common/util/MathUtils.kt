/*
 * Divides integers as exact BigDecimal values, then rounds half-up to a fixed number of decimals
 * before converting the result. For example 2/3 gives 0.67. A zero divisor makes BigDecimal.divide
 * throw ArithmeticException.
 */
package com.torvevel.common.util

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {
    /**
     * The string keeps the fixed scale, so 1/2 returns "0.50", not "0.5".
     */
    fun divideHalfUp(dividend: Int,divisor: Int):String{
        val num1 = BigDecimal(dividend)
        val num2 = BigDecimal(divisor)
        val result = num1.divide(num2, 2, RoundingMode.HALF_UP)
        return result.toString()
    }

    /**
     * Converting to Float can bring back binary rounding, so 0.1 is not held exactly.
     */
    fun divideHalfUp(dividend: Long,divisor: Int):Float{
        val num1 = BigDecimal(dividend)
        val num2 = BigDecimal(divisor)
        val result = num1.divide(num2, 2, RoundingMode.HALF_UP)
        return result.toFloat()
    }

    fun divideHalfUpDouble(dividend: Int,divisor: Int):Double{
        val num1 = BigDecimal(dividend)
        val num2 = BigDecimal(divisor)
        val result = num1.divide(num2, 2, RoundingMode.HALF_UP)
        return result.toDouble()
    }

    /**
     * With scale 3, 1/8 gives 0.125, and scale 0 rounds to a whole number.
     */
    fun divideScale(dividend: Int,divisor: Int,scale:Int):Float{
        val num1 = BigDecimal(dividend)
        val num2 = BigDecimal(divisor)
        val result = num1.divide(num2, scale, RoundingMode.HALF_UP)
        return result.toFloat()
    }
}
