package com.torvevel.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.torvevel.common.appContext

/**
 * Device, screen and window helpers.
 */
object AndroidUtils {

    /** Maker and model of the device, e.g. "Google Pixel 7". */
    val deviceModel: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** Height of the screen in pixels. */
    val screenHeight: Int
        @JvmName("screenHeight") get() = getScreenHeight()

    fun getScreenWidth(): Int = appContext.resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = appContext.resources.displayMetrics.heightPixels

    /**
     * Id of the drawable with the given resource name, or 0 when there is none.
     */
    @SuppressLint("DiscouragedApi")
    fun getDrawableIdByName(context: Context, name: String?): Int {
        if (name.isNullOrEmpty()) return 0
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    /**
     * The Parcelable extra of the activity's intent under key, or null when it is missing or of
     * another class.
     */
    fun <T : Parcelable> getParcelable(activity: Activity, key: String, clazz: Class<T>): T? {
        val intent = activity.intent ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            clazz.cast(intent.getParcelableExtra<Parcelable>(key)?.takeIf { clazz.isInstance(it) })
        }
    }

    /** Whether Wi-Fi is switched on. */
    fun isWifiEnabled(): Boolean {
        val wifiManager = appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return wifiManager?.isWifiEnabled == true
    }

    /**
     * Calls block with the heights of the status bar, the navigation bar and the keyboard each
     * time the view receives window insets.
     */
    fun onApplyWindowInsets(view: View, block: (statusBarHeight: Int, navigationBarHeight: Int, imeHeight: Int) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            block(
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            )
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
