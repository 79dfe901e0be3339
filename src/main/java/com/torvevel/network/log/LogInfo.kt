/*
 * Mutable parse result. Headers sit outside the constructor, so equals and copy ignore them.
 */
package com.torvevel.network.log

data class LogInfo(
    var state: String? = null,
    var url: String? = null,
    var method: String? = null,
    var body: String? = null,
    var bodyContentType: String? = null,
) {
    val headers: MutableList<Pair<String, String>> = mutableListOf()
}
