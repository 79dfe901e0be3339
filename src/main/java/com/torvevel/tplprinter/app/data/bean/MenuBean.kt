/*
 * Mutable menu entry holding a menu string and a check flag, defaulting to empty and false.
 */
package com.torvevel.tplprinter.app.data.bean

data class MenuBean(var check: Boolean = false,var menu: String = "")
