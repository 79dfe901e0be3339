/*
 * Retrofit endpoints that fetch files by name from fixed hosts; absolute URLs bypass the client's
 * base URL.
 */
package com.brinovia.network.api

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface DfuService {

    @GET("https://dfu.vendor.example/{file_name}.dfu")
    @Streaming
    suspend fun downloadDFU(@Path("file_name") name: String): ResponseBody

    @GET("https://bin.vendor.example/{file_name}.bin")
    @Streaming
    suspend fun downloadBIN(@Path("file_name") name: String): ResponseBody
}
