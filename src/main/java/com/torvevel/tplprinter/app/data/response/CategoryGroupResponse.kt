/*
 * Holds one category group decoded by Gson, which maps the JSON key "unique_id" to uniqueId;
 * Parcelize lets it pass in Android Bundles.
 */
package com.torvevel.tplprinter.app.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryGroupResponse(
    val id: String,
    val name: String,
    @SerializedName("unique_id")
    val uniqueId: String,
    val level: Int,
    val children: ArrayList<CategoryLv2Response>?
):Parcelable
