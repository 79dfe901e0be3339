package com.torvevel.common.util

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {
    /**
     * The first argument is divided by the second, with the quotient rounded half-up to two
     * decimals. For example, (2, 3) gives "0.67". A zero second argument throws
     * ArithmeticException.
     */
    fun divideHalfUp(divisor: Int,dividend: Int):String{
        val num1 = BigDecimal(divisor)
        val num2 = BigDecimal(dividend)
        val result = num1.divide(num2, 2, RoundingMode.HALF_UP)
        return result.toString()
    }

    fun divideHalfUp(divisor: Long,dividend: Int):Float{
        val num1 = BigDecimal(divisor)
        val num2 = BigDecimal(dividend)
        val result = num1.divide(num2, 2, RoundingMode.HALF_UP)
        return result.toFloat()
    }

    fun divideHalfUpDouble(divisor: Int,dividend: Int):Double{
        val num1 = BigDecimal(divisor)
        val num2 = BigDecimal(dividend)
        val result = num1.divide(num2, 2, RoundingMode.HALF_UP)
        return result.toDouble()
    }

    /**
     * For example, (1, 8, 2) gives 0.13.
     */
    fun divideScale(divisor: Int,dividend: Int,scale:Int):Float{
        val num1 = BigDecimal(divisor)
        val num2 = BigDecimal(dividend)
        val result = num1.divide(num2, scale, RoundingMode.HALF_UP)
        return result.toFloat()
    }
}
