/*
 * Holds update details parsed with Gson; the annotated fields map to snake_case or uppercase JSON
 * keys.
 */
package com.torvevel.tplprinter.app.data.response

import com.google.gson.annotations.SerializedName

data class AppUpdateInfo(
    var content : String? = "",
    var version: String = "",
    @SerializedName("upload_url") var uploadUrl: String = "",
    @SerializedName("MD5") var md5: String = "",
    @SerializedName("force_update") var forceUpdate: Boolean = false,
)
