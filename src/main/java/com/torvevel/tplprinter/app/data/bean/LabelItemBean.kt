/*
 * Data holder with a fixed iconRid, nullable text and an enable flag.
 */
package com.torvevel.tplprinter.app.data.bean

data class LabelItemBean(val iconRid: Int = 0,
                         var text: String? = null,
                         var isEnable: Boolean = false)
