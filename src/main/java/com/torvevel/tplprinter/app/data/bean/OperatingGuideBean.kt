/*
 * Guide entry Gson fills from JSON, where fileType is read from the key file_type; fileType has no
 * default, so code that builds one must pass it.
 */
package com.torvevel.tplprinter.app.data.bean

import com.google.gson.annotations.SerializedName

data class OperatingGuideBean(var url: String = "",
                              var name: String = "",
                              @SerializedName("file_type")
                              var fileType: Int)
