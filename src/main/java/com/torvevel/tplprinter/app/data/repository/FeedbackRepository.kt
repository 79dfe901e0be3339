/*
 * Sends user feedback, fetches a device model list and uploads files through TplKtorClient. Each
 * call decodes the reply as an ApiBody and counts it as a success only when that body is non-null
 * and its code equals ApiBody.CODE_SUCCESS. Error replies thrown as ResponseException become a
 * TplHttpException built from the response. feedback returns that exception, while the other two
 * calls return null on any failure.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.network.TplHttpException
import com.torvevel.network.TplKtorClient
import com.torvevel.network.bean.ApiBody
import com.torvevel.tplprinter.app.data.bean.PrintModelBean
import com.torvevel.tplprinter.app.data.bean.UploadFiles
import com.torvevel.tplprinter.app.data.response.FeedbackInfo
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException

object FeedbackRepository {
    // Returns null on success, otherwise the error that occurred.
    suspend fun feedback(feedbackInfo: FeedbackInfo): Exception? {
        // Keys are the request field names, with values copied directly from feedbackInfo.
        val params = mapOf(
            "device_type" to feedbackInfo.deviceType,
            "content" to feedbackInfo.content,
            "telephone" to feedbackInfo.telephone,
            "email" to feedbackInfo.email,
            "image_url" to feedbackInfo.imageUrl
        )
        return try {
            val response = TplKtorClient.postJson(
                "/feedback/add_feedback",
                params,
                null
            )
            val apiResult = response.body<ApiBody<Any?>?>()
            if (apiResult != null && apiResult.code == ApiBody.CODE_SUCCESS) {
                null
            } else {
                TplHttpException.create(response)
            }
        } catch (exception: ResponseException) {
            TplHttpException.create(exception.response)
        } catch (exception: Exception) {
            // Any other failure, such as a decoding error, is returned as it is.
            exception
        }
    }

    suspend fun getPrintModelList(): List<PrintModelBean>? {
        return try {
            val response = TplKtorClient.get("/device/machine_list", null, null)
            val apiResult = response.body<ApiBody<List<PrintModelBean?>?>?>()
            if (apiResult != null && apiResult.code == ApiBody.CODE_SUCCESS) {
                // The unchecked cast narrows PrintModelBean? elements to PrintModelBean without
                // checking each element.
                @Suppress("UNCHECKED_CAST")
                (apiResult.data as List<PrintModelBean>?)
            } else {
                // The created exception is not returned, so callers cannot tell a failed request
                // from success with null data.
                TplHttpException.create(response)
                null
            }
        } catch (exception: ResponseException) {
            TplHttpException.create(exception.response)
            null
        } catch (exception: Exception) {
            null
        }
    }

    suspend fun uploadFile(fileList: List<String>): UploadFiles? {
        // Every path goes under the single "files" key.
        val params = mapOf("files" to fileList)
        return try {
            // The trailing Int callback does nothing.
            val response = TplKtorClient.uploadFiles(
                "/upload/files",
                null,
                params,
                60000L,
                { _: Int -> }
            )
            val apiResult = response.body<ApiBody<UploadFiles?>?>()
            if (apiResult != null && apiResult.code == ApiBody.CODE_SUCCESS) {
                apiResult.data
            } else {
                TplHttpException.create(response)
                null
            }
        } catch (exception: ResponseException) {
            TplHttpException.create(exception.response)
            null
        } catch (exception: Exception) {
            null
        }
    }
}
