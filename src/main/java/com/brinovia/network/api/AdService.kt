/*
 * Retrofit endpoint that sends AdParams as the POST body and suspends until an AdResponse is
 * parsed.
 */
package com.brinovia.network.api

import com.brinovia.network.bean.AdParams
import com.brinovia.network.bean.AdResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface AdService {
    @POST("lanch/ad/ad")
    suspend fun getAdData(@Body adParams: AdParams): AdResponse
}
