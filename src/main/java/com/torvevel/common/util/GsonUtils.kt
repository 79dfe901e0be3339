/*
 * Wraps Gson for JSON parsing and printing, with one shared compact instance and one pretty
 * instance that also writes null fields. Both are created lazily on first use. Parse errors are
 * printed and turned into null or a given default, while prettyPrint lets them propagate.
 */
package com.torvevel.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

object GsonUtils {

    private val gson by lazy { Gson() }

    /**
     * 创建一个GSON(带格式化输出,null字段也输出)
     */
    private val prettyGson by lazy { GsonBuilder().setPrettyPrinting().serializeNulls().create() }
    fun <T> fromJson(json: String?, clz: Class<T>?): T? {
        try {
            // A null json string makes Gson return null. Malformed JSON or a type mismatch also
            // ends in null.
            return GsonUtils.gson.fromJson(json, clz)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    fun <T : Any?> fromJson(
        json: String?,
        typeToken: TypeToken<T>,
        defaultValue: T
    ) =
        if (json.isNullOrBlank()) {
            defaultValue
        } else {
            try {
                // Gson returns null for the JSON literal null, and that null is also replaced with
                // defaultValue.
                gson.fromJson(json, typeToken.type) ?: defaultValue
            } catch (ex: Exception) {
                ex.printStackTrace()
                defaultValue
            }
        }

    inline fun <reified T> fromJsonToList(json: String): ArrayList<T>? {
        try {
            // A public inline function cannot reference the private gson field, so it builds its
            // own Gson on each call.
            val gson = Gson()
            val type = object : TypeToken<ArrayList<T>>() {}.type
            return gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    internal inline fun <reified K, reified V> fromJsonToMap(json: String): Map<K, V>? {
        try {
            // Being internal, this inline function may use the private shared gson. The reified K
            // and V keep the map's real types for Gson.
            val type = object : TypeToken<Map<K, V>>() {}.type
            return gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun prettyPrint(json: String): String {
        // Parsing into a JsonElement and writing it back out reformats any valid JSON. Malformed
        // input throws here.
        val je = prettyGson.fromJson(json, JsonElement::class.java)
        return prettyGson.toJson(je)
    }

    fun toJson(obj: Any?, isPrettyPrint: Boolean = false): String =
        if (isPrettyPrint) prettyGson.toJson(obj) else gson.toJson(obj)
}
