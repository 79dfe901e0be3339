/*
 * Exception built from a failed Ktor response, carrying the HTTP status plus the code, message and
 * JSON text of the body read as ApiBody. The private constructor leaves the suspending create as
 * the only way to build one, because reading the body suspends.
 */
package com.torvevel.network

import com.google.gson.JsonElement
import com.torvevel.common.util.GsonUtils
import com.torvevel.network.bean.ApiBody
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo

class TplHttpException private constructor(val statusCode: Int, val resultCode: Int?, val resultMsg: String?, val bodyText: String?) : Exception() {

    companion object {
        suspend fun create(response: HttpResponse): TplHttpException {
            // The body may decode to null, leaving resultCode and resultMsg null.
            val bodyNullable = response.call.bodyNullable(typeInfo<ApiBody<JsonElement?>?>()) as ApiBody<JsonElement?>?
            return TplHttpException(
                statusCode = response.status.value,
                resultCode = bodyNullable?.code,
                resultMsg = bodyNullable?.message,
                bodyText = GsonUtils.toJson(bodyNullable, true)
            )
        }
    }

    /**
     * Joins all four fields, e.g. "TplHttp error(statusCode: 500, resultCode: 1001, resultMsg:
     * ..., body: ...)".
     */
    override val message: String = "TplHttp error(statusCode: $statusCode, resultCode: $resultCode, resultMsg: $resultMsg, body: $bodyText)"
}
