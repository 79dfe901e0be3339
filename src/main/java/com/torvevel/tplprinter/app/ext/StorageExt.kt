/*
 * Wraps one lazily opened MMKV store with typed read, write and remove helpers. Each helper goes
 * through the shared mmKv getter, so the store is opened on first use and reused afterwards.
 */
package com.torvevel.tplprinter.app.ext

import com.tencent.mmkv.MMKV

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

/**
 * MMKV存储工具
 */

private val mmKvLazy: Lazy<MMKV> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    MMKV.mmkvWithID("app_mmkv_storage")
}
val mmKv: MMKV get() = mmKvLazy.value

/**
 * The reified T picks the MMKV getter. defaultValue must have the same type as T or its cast
 * throws ClassCastException, e.g. mmKvDecode<Int>("k", "0") fails. Any T outside the six listed
 * types throws IllegalArgumentException.
 */
inline fun <reified T> mmKvDecode(key: String, defaultValue: Any): T {
    val data: Any? = when (T::class) {
        String::class -> mmKv.getString(key, defaultValue as String)
        Int::class -> mmKv.getInt(key, defaultValue as Int)
        Boolean::class -> mmKv.decodeBool(key, defaultValue as Boolean)
        Long::class -> mmKv.decodeLong(key, defaultValue as Long)
        Float::class -> mmKv.decodeFloat(key, defaultValue as Float)
        Double::class -> mmKv.decodeDouble(key, defaultValue as Double)
        else -> throw IllegalArgumentException("Unsupported type")
    }
    return data as T
}

fun mmKvEncode(key: String, value: Any) {
    // A value of any other type matches no branch, so nothing is stored for it.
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
