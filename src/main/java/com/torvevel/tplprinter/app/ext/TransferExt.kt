package com.torvevel.tplprinter.app.ext

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * 兼容Android 13+的getParcelableExtra方法
 * @param name 要获取的数据的键
 * @return 获取到的Parcelable对象，如果不存在或类型不匹配则返回null
 */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(name: String): T? {
    // The typed overload exists only from API 33. Older versions use the deprecated untyped call,
    // with T inferred from the return type.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Android 13+ (API 33+)
        getParcelableExtra(name, T::class.java)
    } else {
        // Android 12 及以下版本
        @Suppress("DEPRECATION")
        getParcelableExtra(name)
    }
}

/**
 * 兼容Android 13+的getParcelable方法
 * @param name 要获取的数据的键
 * @return 获取到的Parcelable对象，如果不存在或类型不匹配则返回null
 */
inline fun <reified T : Parcelable> Bundle.getParcelableExtraCompat(name: String): T? {
    // Same split as the Intent version: typed getParcelable from API 33, and the deprecated
    // untyped lookup below it.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Android 13+ (API 33+)
        getParcelable(name, T::class.java)
    } else {
        // Android 12 及以下版本
        @Suppress("DEPRECATION")
        getParcelable(name)
    }
}
