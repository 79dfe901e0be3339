/*
 * Lifecycle observer that cleans up a NetworkRetryReceiver when its owner is destroyed. It first
 * drops any delayed recheck still queued on the receiver's handler, then unregisters the receiver.
 * The exception is swallowed because the receiver may already have unregistered itself after a
 * successful retry.
 */
package com.torvevel.network.util

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NetworkRetryObserver(
    private val context: Context,
    private val receiver: NetworkRetryReceiver
) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        receiver.handler.removeCallbacksAndMessages(null)
        try {
            context.unregisterReceiver(receiver)
        } catch (_: Exception) {}
    }
}
