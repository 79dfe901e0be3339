/*
 * Date helpers built on SimpleDateFormat: one shared yyyy-MM-dd formatter gives today's date,
 * while caller-given patterns get a new formatter on each call.
 */
package com.torvevel.common.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * No locale is passed, so this formatter uses the device default locale.
     */
    @SuppressLint("SimpleDateFormat")
    val SDF_DAY = SimpleDateFormat("yyyy-MM-dd")

    fun getCurrentDay(): String {
        val calendar = Calendar.getInstance()
        return SDF_DAY.format(calendar.time)
    }

    /**
     * 格式话时间
     * @param inFormat 输入的格式
     */
    fun getFormatTime(inFormat: CharSequence, date: Date): String {
        // Locale.ENGLISH keeps month and weekday names in English whatever the device locale is.
        return SimpleDateFormat(inFormat.toString(), Locale.ENGLISH).format(date)
    }

    fun parseDateTimeText(format: String, text: String): Date {
        // Unlike getFormatTime, this uses the default locale. SimpleDateFormat.parse throws
        // ParseException when the text does not start with a match for the pattern.
        return SimpleDateFormat(format, Locale.getDefault()).parse(text)
    }
}
