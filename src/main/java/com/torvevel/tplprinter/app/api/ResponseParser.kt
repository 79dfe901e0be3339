/*
 * Converts a response body into an ApiResponse wrapper of the requested type and unwraps its data.
 * Server-side failures are thrown as ParseException carrying the server code and message, so
 * callers can tell them apart from a body that could not be converted.
 */
package com.torvevel.tplprinter.app.api

import com.torvevel.tplprinter.app.data.response.ApiPagerResponse
import com.torvevel.tplprinter.app.data.response.ApiResponse
import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import java.lang.reflect.Type

@Parser(name = "Response")
open class ResponseParser<T> : TypeParser<T> {

    constructor() : super()

    constructor(type: Type) : super(type)

    /**
     * 在此对code统一判断：
     * 1:分页数据为刷新且为空时，抛出code为99999的ParseException
     * 2:当code不等于2000时，抛出ParseException，
     * 用于区分是服务器返回code错误，还是数据解析错误
     */
    override fun onParse(response: Response): T {
        val baseResponse =
            response.convertTo<ApiResponse<T>>(
                ApiResponse::class,
                *types
            )

        var data: T? = baseResponse.data
        // When data is null and the first requested type is String or Any, an empty string is
        // returned instead, so a successful reply with no data still yields a value.
        if (data == null && types[0] == String::class.java || data == null && types[0] == Any::class.java) {
            data = "" as T
        }

        // An empty refreshed page is reported as code 99999 before the code check runs, so it
        // fails whatever code the server sent.
        if(data is ApiPagerResponse<*>){
            if(data.isRefresh && data.isEmpty){
                throw ParseException(
                    "99999",
                    baseResponse.message,
                    response
                )
            }
        }

        // Any code other than 2000 fails, even when data was present.
        if(baseResponse.code != 2000){
            throw ParseException(
                baseResponse.code.toString(),
                baseResponse.message,
                response
            )
        }

        return data as T
    }
}
