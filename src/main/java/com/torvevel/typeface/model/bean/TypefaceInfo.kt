/*
 * Gson-mapped typeface entry read from the JSON keys shown. downloadProgress starts at -1, and the
 * companion keeps a constant name for the system font.
 */
package com.torvevel.typeface.model.bean

import com.google.gson.annotations.SerializedName

data class TypefaceInfo (
    @SerializedName("font_name") var name: String? = "",
    @SerializedName("file_name") var fileName: String? = "",
    @SerializedName("image_url") var thumbUrl: String? = "",
    var url: String? = "",
    var downloadProgress: Int = -1,
) {
    companion object {
        const val SYSTEM_FONT_NAME = "默认字体"
    }
}
