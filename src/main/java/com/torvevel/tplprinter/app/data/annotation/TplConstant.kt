/*
 * Language codes and printer model names; LabelSpeedDensity matches the model strings exactly.
 */
package com.torvevel.tplprinter.app.data.annotation

object TplConstant {
    const val ZH = "zh"
    const val EN = "en"
    const val TD_401 = "TD-401"
    const val TD_402S = "TD-402S"
    const val TP_110 = "TP-110"
    const val TP_210 = "TP-210"

}
