/*
 * Wraps the list of image URLs that Gson reads from the images key.
 */
package com.torvevel.tplprinter.app.data.bean

import com.google.gson.annotations.SerializedName

data class DocumentParseBean(
    @SerializedName("images") var urls:List<String>
)
