/*
 * Helpers that rerun an action when connectivity returns, tied to a screen's lifecycle, plus a
 * check that the active network is usable. The public entry points register a NetworkRetryReceiver
 * for connectivity broadcasts and attach a NetworkRetryObserver that removes the receiver on
 * destroy.
 */
package com.torvevel.network.util

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.torvevel.common.mvvmhelper.base.getAppContext

object NetworkUtil {
    /**
     * 网络重试
     */
    fun retryOnNetworkAvailable(activity: AppCompatActivity, retryAction: () -> Unit) {
        retryOnNetworkAvailable(activity, activity.lifecycle, retryAction)
    }

    /**
     * 网络重试
     */
    fun retryOnNetworkAvailable(fragment: Fragment, retryAction: () -> Unit) {
        // Uses the fragment's view lifecycle, so it must be called while the view exists; the
        // receiver is removed when that view is destroyed.
        retryOnNetworkAvailable(fragment.requireContext(), fragment.viewLifecycleOwner.lifecycle, retryAction)
    }

    private fun retryOnNetworkAvailable(context: Context, lifecycle: Lifecycle, retryAction: () -> Unit) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        val receiver = NetworkRetryReceiver(retryAction, context)
        context.registerReceiver(receiver, intentFilter)

        lifecycle.addObserver(NetworkRetryObserver(context, receiver))
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // Requires both the internet capability and system validation. No active network, or no
        // capabilities for it, counts as unavailable.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

}
