package com.torvevel.common.mvvmhelper.ext

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.torvevel.common.mvvmhelper.base.appContext

/**
 * Shows a short toast; empty messages are skipped. Safe to call from any thread.
 */
fun toast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
    }
}

@JvmName("toastOf")
fun String?.toast() = toast(this)
