/*
 * Mutable data holder pairing checked and unchecked Int values with a check flag.
 */
package com.torvevel.tplprinter.app.data.bean

data class FontStyleBean(var stateChecked: Int = 0,
                         var stateUnChecked: Int = 0,
                         var isCheck: Boolean = false)
