/*
 * Pairs a material id, read from the unique_id key, with its url.
 */
package com.torvevel.tplprinter.app.data.response

import com.google.gson.annotations.SerializedName

data class MaterialInfo(
    @SerializedName("unique_id")
    val id:String,
    val url:String
)
