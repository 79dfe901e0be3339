/*
 * Fetches border lists and border types through TplKtorClient and unwraps the ApiBody envelope,
 * returning its data only when the code equals CODE_SUCCESS. Both functions handle errors the same
 * way: failed responses go through TplHttpException.create, and most errors end as null.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.network.TplHttpException
import com.torvevel.network.TplKtorClient
import com.torvevel.network.bean.ApiBody
import com.torvevel.tplprinter.app.data.response.BorderInfoList
import com.torvevel.tplprinter.app.data.response.BorderTypeInfo
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

object BorderRepository {
    suspend fun borderList(typeId: String, pageNum: Int, pageSize: Int): BorderInfoList? {
        val params = mapOf("type_id" to typeId, "page" to pageNum, "size" to pageSize)
        return try {
            val response = TplKtorClient.get("/border/list", params, null)
            // Both the envelope and its data are nullable, so a success reply with no data also
            // gives null.
            val body = response.body<ApiBody<BorderInfoList?>?>()
            if (body != null && body.code == ApiBody.CODE_SUCCESS) return body.data
            // Failures are turned into an exception but only null reaches the caller
            TplHttpException.create(response); null
        } catch (e: ResponseException) {
            TplHttpException.create(e.response); null
        } catch (_: TimeoutCancellationException) {
            // The request's own timeout is a failure like any other; only the caller's
            // cancellation propagates.
            null
        } catch (e: CancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so it must be
            // caught first; this branch rethrows any other cancellation so the coroutine still
            // stops.
            throw e
        } catch (_: Exception) { null }
    }

    suspend fun borderTypeList(): List<BorderTypeInfo>? {
        return try {
            // No query parameters are sent here.
            val response = TplKtorClient.get("/border/type", null, null)
            val body = response.body<ApiBody<List<BorderTypeInfo>?>?>()
            if (body != null && body.code == ApiBody.CODE_SUCCESS) return body.data
            // Failures are turned into an exception but only null reaches the caller
            TplHttpException.create(response); null
        } catch (e: ResponseException) {
            TplHttpException.create(e.response); null
        } catch (_: TimeoutCancellationException) {
            null
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) { null }
    }
}
