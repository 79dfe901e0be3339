/*
 * Holds one second-level category entry decoded by Gson, mapping "unique_id" and "image_url";
 * imageUrl may be null, and Parcelize lets it travel in Bundles.
 */
package com.torvevel.tplprinter.app.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryLv2Response(
    val name: String,
    @SerializedName("unique_id")
    val uniqueId: String,
    val level: Int,
    val pid: String,
    @SerializedName("image_url")
    val imageUrl: String?
):Parcelable
