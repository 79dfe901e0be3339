/*
 * Fetches icon material types and per-type material lists with GET requests through TplKtorClient,
 * decoding each reply as an ApiBody envelope whose code must equal ApiBody.CODE_SUCCESS before its
 * data is returned. materialList signals any failure only as null, while materialTypeList pairs a
 * null list with the exception.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.network.TplHttpException
import com.torvevel.network.TplKtorClient
import com.torvevel.network.bean.ApiBody
import com.torvevel.tplprinter.app.data.response.MaterialInfo
import com.torvevel.tplprinter.app.data.response.MaterialTypeInfo
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

object MaterialRepository {
     suspend fun materialList(typeId: String): List<MaterialInfo>? {
         // typeId is sent as the icon_type request parameter.
         val params = mapOf(
             "icon_type" to typeId
         )
         try {
             val response: HttpResponse =
                 TplKtorClient.get("/icon/images", params, null)
             val body = response.body<ApiBody<List<MaterialInfo>>?>()
             // A null body or any code other than CODE_SUCCESS counts as failure, and success can
             // still yield null data.
             if (body?.code == ApiBody.CODE_SUCCESS) {
                 return body.data
             } else {
                 TplHttpException.create(response)
             }
         } catch (e: ResponseException) {
             TplHttpException.create(e.response)
         } catch (e: Exception) {
             // Any other failure yields no list
         }
         return null
     }

     /**
      * On success the second element is null; on every failure the first is null.
      */
     suspend fun materialTypeList(): Pair<List<MaterialTypeInfo>?, Exception?> {
         try {
             val response: HttpResponse =
                 TplKtorClient.get("/icon/type", null, null)
             val body = response.body<ApiBody<List<MaterialTypeInfo>>?>()
             if (body?.code == ApiBody.CODE_SUCCESS) {
                 return body.data to null
             } else {
                 val exception = TplHttpException.create(response)
                 return null to exception
             }
         } catch (e: ResponseException) {
             // A ResponseException carries the HTTP response, so it becomes a TplHttpException the
             // same way as a bad code.
             return null to TplHttpException.create(e.response)
         } catch (e: Exception) {
             // Any other exception is returned as is.
             return null to e
         }
     }
}
