/*
 * Fetches the product manual list over HTTP and returns it only when the response carries the
 * success code, otherwise null.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.network.TplHttpException
import com.torvevel.network.TplKtorClient
import com.torvevel.network.bean.ApiBody
import com.torvevel.tplprinter.app.data.response.OperationGuideResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException

object ProductManualRepository {

    /**
     * 获取产品指南
     */
    suspend fun getProductManual(): List<OperationGuideResponse>? {
        try {
            val call = TplKtorClient.get("/file/v2/manual", null)
            val apiBody = call.body<ApiBody<List<OperationGuideResponse>>?>()
            // A null body or any code other than CODE_SUCCESS falls through to the exception
            // builder; a successful body may still yield null data.
            if ((apiBody != null) && (apiBody.code == ApiBody.CODE_SUCCESS)) {
                return apiBody.data
            }
            TplHttpException.create(response = call)
        } catch (e: ResponseException) {
            // Ktor's ResponseException carries the failed response, which is handed on the same
            // way as a non-success body.
            TplHttpException.create(response = e.response)
        } catch (e: Exception) {
            // 其他异常时返回 null
        }
        // Every failure path ends here, so callers cannot tell a failed request from a successful
        // response with null data.
        return null
    }

}
