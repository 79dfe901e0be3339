package com.torvevel.tplprinter.app.data.response

/**
 *描述：返回格式
 */
data class ApiResponse<T>(
    var data: T,
    var code: Int = -1,
    var message: String = ""
)
