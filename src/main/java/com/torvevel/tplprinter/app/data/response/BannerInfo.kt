/*
 * Pairs a banner id, read from JSON unique_id, with its url.
 */
package com.torvevel.tplprinter.app.data.response

import com.google.gson.annotations.SerializedName

data class BannerInfo(
    @SerializedName("unique_id") val id: String,
    val url: String
)
