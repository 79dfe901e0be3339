/*
 * Holds an id and name pair, with the id read from unique_id; Parcelize generates the Parcelable
 * code so it can travel in Android bundles.
 */
package com.torvevel.tplprinter.app.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaterialTypeInfo(
    @SerializedName("unique_id")
    val id:String,
    val name:String
):Parcelable
