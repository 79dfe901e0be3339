/*
 * Checks for a usable network and re-runs an action once connectivity returns. Each connectivity
 * broadcast starts a series of up to four availability checks on the main thread, 333 ms apart.
 * The first check that succeeds runs the action and unregisters the receiver. A lifecycle observer
 * cancels pending checks and unregisters the receiver when the owner is destroyed.
 */
package com.torvevel.tplprinter.app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torvevel.common.mvvmhelper.base.getAppContext

object NetworkUtil {

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or it has no capabilities.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        // Both capabilities are required, so a connected but unvalidated network counts as
        // unavailable.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    fun retryOnNetworkAvailable(activity: AppCompatActivity, retryAction: () -> Unit) {
        retryOnNetworkAvailable(activity, activity.lifecycle, retryAction)
    }


    fun retryOnNetworkAvailable(fragment: Fragment, retryAction: () -> Unit) {
        // Binds cleanup to the view lifecycle, not the fragment's own. requireContext throws if
        // the fragment is not attached.
        retryOnNetworkAvailable(fragment.requireContext(), fragment.viewLifecycleOwner.lifecycle, retryAction)
    }


    private fun retryOnNetworkAvailable(context: Context, lifecycle: Lifecycle, retryAction: () -> Unit) {
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }

        val receiver = object : BroadcastReceiver() {
            var retryCount = 0
            val handler = Handler(Looper.getMainLooper())
            override fun onReceive(receiverContext: Context?, intent: Intent?) {
                // A new broadcast cancels queued checks and resets the count, so several
                // broadcasts in a row do not stack retries.
                handler.removeCallbacksAndMessages(null)
                retryCount = 0
                retryIfCan()
            }


            private fun retryIfCan() {
                if (isNetworkAvailable()) {
                    retryAction.invoke()
                    try {
                        // The exception is swallowed because the receiver may already be
                        // unregistered.
                        context.unregisterReceiver(this)
                    } catch (e: Exception) {
                    }
                } else if (++retryCount < 4) {
                    handler.postDelayed({ retryIfCan() }, 333)
                }
            }
        }
        context.registerReceiver(receiver, filter)

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Pending delayed checks are dropped so that none runs after destroy.
                receiver.handler.removeCallbacksAndMessages(null)
                try {
                    context.unregisterReceiver(receiver)
                } catch (e: Exception) { }
            }
        })
    }

}
