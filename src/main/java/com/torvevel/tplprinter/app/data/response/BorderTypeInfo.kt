/*
 * Describes a border type; Parcelize generates Parcelable code so instances can pass through
 * Bundles or Intents.
 */
package com.torvevel.tplprinter.app.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BorderTypeInfo(
    @SerializedName("unique_id") val id: String,
    @SerializedName("key_id") val keyId: String,
    val name: String
): Parcelable
