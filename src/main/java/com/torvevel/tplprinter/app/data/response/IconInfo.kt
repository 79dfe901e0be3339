/*
 * Gson model for one icon; JSON unique_id maps to id.
 */
package com.torvevel.tplprinter.app.data.response

import com.google.gson.annotations.SerializedName

data class IconInfo(
    @SerializedName("unique_id")
    val id: String,
    val url: String,
)
