package com.torvevel.tplprinter.app.util

import android.text.format.DateFormat
import java.util.Date

object DateUtils {
    /**
    时间格式参考：
    d 几号
    dd 天，两位数字，01-31
    M 月，1-12
    MM 月，两位数字，01-12
    MMMM 月份的完整文本形式
    yy 一年的两位数字,15
    yyyy 年以四位数表示,2015
    hh 时，小时数为12小时
    HH 小时上作为一天，24小时
    mm 分钟
    ss 秒
    E 星期几
    a：上 / 下 午

    */
    fun getFormatTime(inFormat: CharSequence, date: Date): String {
        // Pattern letters follow the table above; output is converted to String.
        return DateFormat.format(inFormat, date).toString()
    }
}
