/*
 * Envelope returned by AdService.getAdData: a status code, a message and one AdData.
 */
package com.brinovia.network.bean

import androidx.annotation.Keep

@Keep
data class AdResponse(
    val code: Int,
    val data: AdData,
    val msg: String
)
