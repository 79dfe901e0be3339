/*
 * Holds the typeface list endpoint path and the name of its language type parameter.
 */
package com.torvevel.typeface.api

object TypefaceApi {
    const val TYPEFACE_LIST = "/file/font"
    const val TYPEFACE_LIST_LANGUAGE_TYPE = "language_type"
}
