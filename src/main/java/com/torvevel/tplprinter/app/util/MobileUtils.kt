/*
 * Reports the device name from global settings, falling back to Build.MODEL when that setting is
 * null.
 */
package com.torvevel.tplprinter.app.util

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.torvevel.common.mvvmhelper.base.appContext

object MobileUtils {

    @SuppressLint("InlinedApi")
    fun getDeviceModel(): String {
        return Settings.Global.getString(appContext.contentResolver, Settings.Global.DEVICE_NAME) ?: Build.MODEL;
    }
}
