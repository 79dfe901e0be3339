/*
 * One batch of borders plus a has_more flag for further batches.
 */
package com.torvevel.tplprinter.app.data.response

import com.google.gson.annotations.SerializedName

data class BorderInfoList(
    @SerializedName("has_more") val hasMore: Boolean,
    val list: List<BorderInfo>
)
