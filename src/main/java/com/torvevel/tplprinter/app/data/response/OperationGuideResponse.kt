/*
 * Holds a title with its list of guide entries, plus two named integer constants in the companion
 * object.
 */
package com.torvevel.tplprinter.app.data.response

import com.torvevel.tplprinter.app.data.bean.OperatingGuideBean

data class OperationGuideResponse(
    var title: String = "",
    var lists: List<OperatingGuideBean>
) {

    companion object {
        const val PRODUCT_MANUAL = 1

        const val OPERATION_GUIDE = 5

    }
}
