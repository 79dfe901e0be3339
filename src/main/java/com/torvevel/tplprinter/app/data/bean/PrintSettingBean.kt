/*
 * Carries one print job's settings; the black-line height default is read from DeviceUtil each
 * time an instance is built.
 */
package com.torvevel.tplprinter.app.data.bean

import com.torvevel.printer.constant.CommandSet
import com.torvevel.printer.utils.DeviceUtil

data class PrintSettingBean(
    var speed: Int = 2,
    var density: Int = 1,
    var bline: Int = DeviceUtil.getDefaultBlackHeight(),
    var direction: Int = 0,
    var shiftX: Int = 0,
    var shiftY: Int = 0,
    var cutPaper: Boolean = true
) {
    companion object{
        /**
         * Lives in the companion, so every instance shares it and it stays out of equals, hashCode
         * and copy; it starts as TSPL.
         */
        var commandSet:CommandSet = CommandSet.TSPL
    }
}
