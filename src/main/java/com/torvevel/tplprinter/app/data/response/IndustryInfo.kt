/*
 * Gson model for an industry; JSON unique_id maps to uniqueId.
 */
package com.torvevel.tplprinter.app.data.response

import com.google.gson.annotations.SerializedName

data class IndustryInfo(
    var name: String = "",
    @SerializedName("unique_id")
    var uniqueId: String = ""
)
