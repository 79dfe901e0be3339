/*
 * Fetches app-update info and latest-firmware info from the server through TplKtorClient GET
 * calls, unwrapping each reply from an ApiBody envelope. Both functions follow one pattern: a
 * success code returns the payload, which may itself be null; any other code hands the response to
 * TplHttpException.create; other exceptions yield null.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.network.TplHttpException
import com.torvevel.network.TplKtorClient
import com.torvevel.network.bean.ApiBody
import com.torvevel.tplprinter.app.data.response.AppUpdateInfo
import com.torvevel.tplprinter.app.data.response.LastFWInfo
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException

object UpdateRepository {
    suspend fun checkAppUpdate(): AppUpdateInfo? {
        try {
            val response = TplKtorClient.get("/version/info", null, null)
            val body = response.body<ApiBody<AppUpdateInfo?>?>()
            if (body != null && body.code == ApiBody.CODE_SUCCESS) {
                return body.data
            }
            TplHttpException.create(response)
        } catch (e: ResponseException) {
            TplHttpException.create(e.response)
        } catch (e: Exception) {
            return null
        }
        return null
    }

    suspend fun getLastFWVersion(chipCode: Int, machineCode: Int, categoryCode: Int): LastFWInfo? {
        // The machineCode argument is sent under the query key model_code.
        val params = mapOf(
            "chip_code" to chipCode,
            "model_code" to machineCode,
            "category_code" to categoryCode
        )
        try {
            val response = TplKtorClient.get("/ota/v2/update", params, null)
            val body = response.body<ApiBody<LastFWInfo?>?>()
            if (body != null && body.code == ApiBody.CODE_SUCCESS) {
                return body.data
            }
            TplHttpException.create(response)
        } catch (e: ResponseException) {
            TplHttpException.create(e.response)
        } catch (e: Exception) {
            return null
        }

        return null
    }
}
