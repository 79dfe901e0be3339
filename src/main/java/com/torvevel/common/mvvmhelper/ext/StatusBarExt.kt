package com.torvevel.common.mvvmhelper.ext

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Lays the window out behind a status bar of the given colour (transparent by default); with
 * darkMode set, the status bar icons turn dark (true) or light (false).
 */
fun Activity.immersive(color: Int = Color.TRANSPARENT, darkMode: Boolean? = null) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    @Suppress("DEPRECATION")
    window.statusBarColor = color
    darkMode?.let { setStatusBarIconColor(it) }
}

/**
 * Dark status bar icons when dark is true, light ones otherwise.
 */
fun Activity.setStatusBarIconColor(dark: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = dark
}
