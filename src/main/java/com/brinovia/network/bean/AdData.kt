/*
 * Ad record carried in AdResponse.data, with cn and en image and URL sets; @Keep stops shrinking
 * from renaming fields.
 */
package com.brinovia.network.bean

import androidx.annotation.Keep

@Keep
data class AdData(
    val ID: Int,
    val appkey: String,
    val cnimg: String,
    val cnurl1: String,
    val cnurl2: String,
    val cnurl3: String,
    val createTime: String,
    val enimg: String,
    val enurl1: String,
    val enurl2: String,
    val enurl3: String,
    val title: String
)
