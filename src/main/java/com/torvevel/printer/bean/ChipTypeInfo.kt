/*
 * Immutable holder of module, sub-model and machine codes, a nullable model name, and a density.
 */
package com.torvevel.printer.bean

import com.torvevel.printer.constant.Density

data class ChipTypeInfo(
    val moduleCode: Int,
    val model: String?,
    val subModelCode: Int,
    val density: Density,
    val machineCode: Int
)
