/*
 * Fetches the home carousel banners and reports the outcome as a pair instead of throwing; a
 * non-null second element marks failure.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.network.TplHttpException
import com.torvevel.network.TplKtorClient
import com.torvevel.network.bean.ApiBody
import com.torvevel.tplprinter.app.data.response.BannerInfo
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException

object BannerRepository {
    /**
     * Loads the home carousel banners; returns the list on success (code 2000),
     * otherwise the error as the second element.
     */
    suspend fun getHomeBannerList(): Pair<List<BannerInfo>?, Exception?> {
        return try {
            val response = TplKtorClient.get("/icon/carousels", null, null)
            val bean: ApiBody<List<BannerInfo>>? = response.body()
            if (bean != null && bean.code == ApiBody.CODE_SUCCESS) {
                bean.data to null
            } else {
                // A body that parses but has a non-success code becomes an exception built from
                // the response.
                null to TplHttpException.create(response)
            }
        } catch (e: ResponseException) {
            // The thrown response is wrapped the same way as a bad code.
            val response = e.response
            null to TplHttpException.create(response)
        } catch (e: Exception) {
            // Any other failure, such as body parsing, is returned unchanged.
            null to e
        }
    }
}
