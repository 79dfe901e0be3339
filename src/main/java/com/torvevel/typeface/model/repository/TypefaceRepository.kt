/*
 * Fetches the font list for a language from the "/file/font" endpoint and returns its data. HTTP
 * errors, unsuccessful body codes and the request's own timeout each yield null, while a caller's
 * cancellation is rethrown.
 */
package com.torvevel.typeface.model.repository

import com.torvevel.network.TplHttpException
import com.torvevel.network.TplKtorClient
import com.torvevel.network.bean.ApiBody
import com.torvevel.typeface.model.bean.TypefaceInfo
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

object TypefaceRepository {

    /**
     * timeoutMs is passed straight to TplKtorClient.get; languageType may be null and is sent as
     * the "language_type" parameter.
     */
    suspend fun typefaceList(
        languageType: String?,
        timeoutMs: Long? = null
    ): MutableList<TypefaceInfo>? {
        val params = mapOf(
            "language_type" to languageType
        )

        val result: Pair<MutableList<TypefaceInfo>?, Exception?> = try {
            val response = TplKtorClient.get("/file/font", params, timeoutMs)
            val body = response.body<ApiBody<MutableList<TypefaceInfo>?>?>()

            // A parsed body whose code is not CODE_SUCCESS counts as a failure even though the
            // request itself returned.
            if (body != null && body.code == ApiBody.CODE_SUCCESS) {
                body.data to null
            } else {
                null to TplHttpException.create(response)
            }
        } catch (e: ResponseException) {
            // ResponseException carries the response, so it is wrapped the same way as a failed
            // body code.
            null to TplHttpException.create(e.response)
        } catch (e: Exception) {
            // The request's own timeout gives null; only the caller's cancellation propagates.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            null to e
        }

        // Only the list half is returned, so a success with null data and every failure look the
        // same to the caller.
        return result.first
    }
}
