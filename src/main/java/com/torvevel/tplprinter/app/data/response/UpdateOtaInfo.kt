/*
 * Mutable data holder pairing an update url with its version string.
 */
package com.torvevel.tplprinter.app.data.response

data class UpdateOtaInfo(
    var url: String = "",
    var version: String = "",
)
