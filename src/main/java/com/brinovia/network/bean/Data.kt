/*
 * Model wrapping a single url string, kept unrenamed by @Keep.
 */
package com.brinovia.network.bean

import androidx.annotation.Keep

@Keep
data class Data(
    val url: String
)
