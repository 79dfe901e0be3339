/*
 * Wraps one lazily opened MMKV instance in typed read, write and remove helpers. initStorage must
 * run before mmKv is first used, because it initializes MMKV and makes sure a random id is stored.
 */
package com.torvevel.common.ext

import android.content.Context

import com.tencent.mmkv.MMKV

import java.util.UUID

import kotlin.LazyThreadSafetyMode

@get:JvmName("mmKv")
val mmKv by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    MMKV.mmkvWithID("app_mmkv_storage")
}

fun getMmKv(): MMKV = mmKv

fun initStorage(context: Context) {
    MMKV.initialize(context)
    mmKvRemove("print_model")

    // A missing or empty id is replaced with a new UUID, and later launches reuse the stored one.
    var uid = mmKvDecode("unique_id", "")
    if (uid.isEmpty()) {
        uid = UUID.randomUUID().toString()
        mmKvEncode("unique_id", uid)
    }
}

inline fun <reified T : Any> mmKvDecode(key: String, defaultValue: T): T {
    // Dispatches on the reified type; for example, a Long default is read through decodeLong, and
    // any other type throws.
    return when (T::class) {
        String::class -> mmKv.getString(key, defaultValue as String) as T
        Int::class -> mmKv.getInt(key, defaultValue as Int) as T
        Boolean::class -> mmKv.decodeBool(key, defaultValue as Boolean) as T
        Long::class -> mmKv.decodeLong(key, defaultValue as Long) as T
        Float::class -> mmKv.decodeFloat(key, defaultValue as Float) as T
        Double::class -> mmKv.decodeDouble(key, defaultValue as Double) as T
        else -> throw IllegalArgumentException("Unsupported type")
    }
}

fun mmKvEncode(key: String, value: Any) {
    // Values of any other type are silently ignored.
    when (value) {
        is String -> mmKv.encode(key, value)
        is Int -> mmKv.encode(key, value)
        is Boolean -> mmKv.encode(key, value)
        is Long -> mmKv.encode(key, value)
        is Float -> mmKv.encode(key, value)
        is Double -> mmKv.encode(key, value)
    }
}

fun mmKvRemove(key: String) {
    mmKv.remove(key)
}
