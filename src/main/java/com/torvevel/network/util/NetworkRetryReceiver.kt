/*
 * Broadcast receiver that restarts a short polling loop on each connectivity broadcast. Once the
 * network is usable, it runs the retry action and unregisters itself.
 */
package com.torvevel.network.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

class NetworkRetryReceiver(
    private val retryAction: () -> Unit,
    private val context: Context
) :
    BroadcastReceiver() {
    val handler = Handler(Looper.getMainLooper())
    var retryCount = 0

    private fun retryIfCan() {
        if (NetworkUtil.isNetworkAvailable()) {
            retryAction()
            try {
                context.unregisterReceiver(this)
            } catch (_: Exception) {}
        } else {
            // Counts failed checks: after the first check, at most three more run 333 ms apart
            // before polling stops until the next broadcast.
            retryCount++
            if (retryCount < 4) {
                handler.postDelayed({ retryIfCan() }, 333)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        handler.removeCallbacksAndMessages(null)
        retryCount = 0
        retryIfCan()
    }
}
