/*
 * Gson model for a font entry, mapping snake_case JSON keys to fields; downloadProgress starts at
 * -1.
 */
package com.torvevel.tplprinter.app.data.response

import com.google.gson.annotations.SerializedName

data class TypefaceInfo(
    @SerializedName("font_name")
    var name: String? = "",
    @SerializedName("file_name")
    var fileName: String? = "",
    @SerializedName("image_url")
    var thumbUrl: String? = "",
    var url: String? = "",

    var downloadProgress: Int = -1
) {
    /**
     * Display name constant for the built-in system font.
     */
    companion object {
        /**
         * 系统内置字体名称
         */
        const val SYSTEM_FONT_NAME = "默认字体"
    }
}
