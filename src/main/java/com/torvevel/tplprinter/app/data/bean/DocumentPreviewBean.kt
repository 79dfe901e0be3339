/*
 * Parcelize generates the Parcelable code, so this path and type pair can pass through Bundles.
 */
package com.torvevel.tplprinter.app.data.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentPreviewBean(var path:String = "", var documentType:String = ""):Parcelable
