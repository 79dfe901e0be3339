package com.torvevel.tplprinter.app.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 打印机信息
 */
data class PrintModelBean(@SerializedName("unique_id")
                          var id: String, @SerializedName("machine_id")
                          var name: String) {
    /**
     * The model's picture in ChoosePrintModelXPopup; the server's list gives none.
     */
    @Transient
    var resId: Int = 0

    constructor(resId: Int, name: String) : this("", name) {
        this.resId = resId
    }
}
