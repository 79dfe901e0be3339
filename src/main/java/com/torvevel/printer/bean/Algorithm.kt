/*
 * Image-processing modes; Definite and ErrorDiff each carry an integer threshold, Adaptive carries
 * none.
 */
package com.torvevel.printer.bean

sealed class Algorithm {
    class Definite(val threshold: Int) : Algorithm()
    class Adaptive() : Algorithm()
    class ErrorDiff(val threshold: Int) : Algorithm()
}
