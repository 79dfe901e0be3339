/*
 * Request body passed to AdService.getAdData, carrying platform and appBoundId.
 */
package com.brinovia.network.bean

import androidx.annotation.Keep

@Keep
data class AdParams(
    val platform: String,
    val appBoundId: String
)
