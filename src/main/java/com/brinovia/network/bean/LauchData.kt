/*
 * Model pairing an image string with an integer verion, kept unrenamed by @Keep.
 */
package com.brinovia.network.bean

import androidx.annotation.Keep

@Keep
data class LauchData(
    val image: String,
    val verion: Int
)
