/*
 * Top-level helpers, compiled into the UtilsKt class, that join byte arrays and check whether
 * device location is turned on.
 */
@file:JvmName("UtilsKt")

package com.torvevel.common.util

import android.content.Context
import android.os.Build
import android.provider.Settings

import java.util.Arrays

/**
 * 合并两个数组
 */
fun mergedByteArray(startArray: ByteArray, endArray: ByteArray): ByteArray {
    // copyOf pads the first array with zeros up to the total length, and arraycopy fills that
    // tail, so [1,2] plus [3] gives [1,2,3].
    val mergedArray = Arrays.copyOf(startArray, startArray.size + endArray.size)
    System.arraycopy(endArray, 0, mergedArray, startArray.size, endArray.size)
    return mergedArray
}








fun isMarshmallowOrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

fun isLocationEnabled(context: Context): Boolean {
    if (isMarshmallowOrAbove()) {
        return try {
            // A LOCATION_MODE of 0 means off, and any other mode counts as on.
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) != 0
        } catch (ex: Settings.SettingNotFoundException) {
            // 找不到设置
            return false
        }
    }
    // Below Marshmallow no setting is read, and location is reported as on.
    return true
}
