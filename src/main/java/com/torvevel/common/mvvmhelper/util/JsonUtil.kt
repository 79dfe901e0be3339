package com.torvevel.common.mvvmhelper.util

import com.google.gson.Gson

/**
 * One shared Gson for turning objects into JSON and back.
 */
object JsonUtil {
    val gson: Gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)
}
