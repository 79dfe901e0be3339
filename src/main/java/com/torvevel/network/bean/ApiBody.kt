/*
 * Generic response wrapper holding a status code, message and optional payload.
 */
package com.torvevel.network.bean

data class ApiBody<T>(
    val code: Int = -1,
    val message: String = "",
    val data: T? = null
) {
    companion object {
        const val CODE_SUCCESS = 2000
    }
}
