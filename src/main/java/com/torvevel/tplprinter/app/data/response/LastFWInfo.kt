/*
 * Holds four string fields with empty defaults, whose names match the JSON keys directly.
 */
package com.torvevel.tplprinter.app.data.response

data class LastFWInfo(
    var unique_id: String = "",
    var name: String = "",
    var version: String = "",
    var url: String = ""
)
