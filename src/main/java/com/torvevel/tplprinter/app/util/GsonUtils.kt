/*
 * Wraps one shared Gson instance; fromJson prints the error and returns null instead of throwing
 * when parsing fails.
 */
package com.torvevel.tplprinter.app.util

import com.google.gson.Gson

object GsonUtils {
    val gson = Gson()

    fun <T> fromJson(json: String?, clz: Class<T>?): T? {
        return try {
            gson.fromJson(json, clz)

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }



    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }
}
