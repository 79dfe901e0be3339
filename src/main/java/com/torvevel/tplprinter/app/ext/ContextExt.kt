/*
 * Context form of the Locale.US resource formatter, using US number conventions for the arguments.
 */
package com.torvevel.tplprinter.app.ext

import android.content.Context
import androidx.annotation.StringRes
import java.util.Locale

/**
 * 扩展：获取美国语言环境的字符串
 */
fun Context.getStringByUS(@StringRes resId: Int, vararg formatArgs: Any): String {
    return String.format(Locale.US, getString(resId), *formatArgs)
}
