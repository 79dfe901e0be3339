/*
 * Fills a Bugly crash-reporter builder from stored settings and this app's package info, then
 * starts Bugly with it; a second method reports exceptions the app has already caught.
 */
package com.torvevel.common.util

import android.os.Build
import com.torvevel.common.ext.mmKv
import com.torvevel.common.mvvmhelper.base.appContext
import com.tencent.bugly.library.Bugly
import com.tencent.bugly.library.BuglyBuilder
import com.tencent.bugly.library.BuglyLogLevel

/**
 * 描述：异常捕获工具类
 */
object BuglyUtils {
    fun buglyInit() {
        val builder = BuglyBuilder("YOUR_BUGLY_APP_ID", "YOUR_BUGLY_APP_KEY")
        builder.setServerHostType("https://pro.bugly.qq.com")
        // Uses the value stored under unique_id, or an empty string when none is stored.
        builder.uniqueId = mmKv.getString("unique_id", "") as String
        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        packageInfo.versionName?.let { builder.appVersion = it }
        // longVersionCode exists only from API 28 onward, so older devices widen the int
        // versionCode instead, e.g. 42 becomes "42".
        builder.buildNumber = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()).toString()
        builder.appVersionType = "Release"
        builder.logLevel = BuglyLogLevel.LEVEL_DEBUG
        builder.deviceModel = AndroidUtils.deviceModel
        Bugly.init(appContext, builder)
    }

    /**
     * 主动上报错误异常
     */
    fun postCatchedException(ex: Exception) {
        // Reports against the calling thread.
        Bugly.handleCatchException(Thread.currentThread(), ex,"捕获上报", ByteArray(0))
    }
}
