/*
 * Holds one page of templates from the list key, and hasMore, read from has_more, tells whether
 * another page exists.
 */
package com.torvevel.tplprinter.app.data.response

import com.google.gson.annotations.SerializedName

data class TemplatePagerResponse(
    //数据集合
    @SerializedName(value = "list")
    val list: ArrayList<IndustryTemplate>? = null,

    //是否有下页
    @SerializedName(value = "has_more")
    val hasMore: Boolean = false
)
