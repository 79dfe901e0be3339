/*
 * Describes a selectable button: drawable, optional text, checked flag and template id, with
 * defaults for all four.
 */
package com.torvevel.tplprinter.app.data.bean

data class ButtonLotteryBean(
    val drawableResource: Int = 0, var text: String? = null, var isCheck: Boolean = false,
    var templateId: Int = 65535
)
