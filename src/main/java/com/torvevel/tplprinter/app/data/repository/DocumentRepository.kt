/*
 * Sends document files to a remote conversion service and returns each reply as a pair of result
 * and error instead of throwing. Both calls make one request, read the body as an ApiBody wrapper,
 * and return its data only when the code equals the success value. Otherwise they build a
 * TplHttpException from the response.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.network.TplHttpException
import com.torvevel.network.TplKtorClient
import com.torvevel.network.bean.ApiBody
import com.torvevel.tplprinter.app.data.bean.DocumentParseBean
import com.torvevel.tplprinter.app.data.bean.DocumentUploadBean
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException

object DocumentRepository {
    suspend fun parseDocFile(
        filePath: String
    ): Pair<DocumentParseBean?, Exception?> {
        val json = mapOf(
            "file" to filePath,
            "max_w" to 1000,
            "max_h" to 1429,
            "pdf" to true
        )
        return try {
            val response = TplKtorClient.postJson("/office2image/v1/cut_images", json, null)
            val body = response.body<ApiBody<DocumentParseBean?>?>()
            if (body != null && body.code == ApiBody.CODE_SUCCESS) {
                body.data to null
            } else {
                null to TplHttpException.create(response)
            }
        } catch (e: ResponseException) {
            null to TplHttpException.create(e.response)
        } catch (e: Exception) {
            null to e
        }
    }

    suspend fun uploadDocFile(
        filePath: String
    ): Pair<DocumentUploadBean?, Exception?> {
        val files = mapOf(
            "file" to listOf(filePath)
        )
        return try {
            val response = TplKtorClient.uploadFiles(
                "/office2image/v1/upload",
                null,
                files,
                null,
                { _: Int -> }
            )
            val body = response.body<ApiBody<DocumentUploadBean?>?>()
            if (body != null && body.code == ApiBody.CODE_SUCCESS) {
                // The data may be null even on success, so callers must check both sides of the
                // pair.
                body.data to null
            } else {
                null to TplHttpException.create(response)
            }
        } catch (e: ResponseException) {
            null to TplHttpException.create(e.response)
        } catch (e: Exception) {
            null to e
        }
    }
}
