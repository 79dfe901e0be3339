/*
 * Pairs a choice-type string, empty by default, with a mutable checked flag.
 */
package com.torvevel.tplprinter.app.data.bean

data class ChooseButtonBean(var chooseType: String = "", var isCheck: Boolean = false)
