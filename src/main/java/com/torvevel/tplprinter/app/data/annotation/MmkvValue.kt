/*
 * Stored values for the connection mode, either WIFI or BLUE.
 */
package com.torvevel.tplprinter.app.data.annotation

/**
 * Mmkv存储相关字段注解，请注意：唯一性
 */
object MmkvValue {
    const val WIFI = "WIFI"
    const val BLUE = "BLUE"
}
