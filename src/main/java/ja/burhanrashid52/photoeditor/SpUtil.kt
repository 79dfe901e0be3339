/*
 * Stores boolean and string values in a private shared-preferences file named photo_editor. It
 * gets the Application by reflection on ActivityThread, so callers never pass a Context.
 */
package ja.burhanrashid52.photoeditor

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object SpUtil {

    private val sp: SharedPreferences?

    init {
        // Runs on first access to SpUtil. If the reflective lookup fails, the NullPointerException
        // it throws stops the object from initialising.
        val context = getApplicationByReflect()
        sp = context.getSharedPreferences("photo_editor", Context.MODE_PRIVATE)
    }

    @SuppressLint("PrivateApi")
    private fun getApplicationByReflect(): Application {
        try {
            @SuppressLint("PrivateApi") val activityThread =
                Class.forName("android.app.ActivityThread")
            val thread = activityThread.getMethod("currentActivityThread").invoke(null)
            val app = activityThread.getMethod("getApplication").invoke(thread)
                ?: throw NullPointerException("u should init first")
            return app as Application
        } catch (e: Exception) {
            e.printStackTrace()
        }
        throw NullPointerException("u should init first")
    }

    fun getBoolean(key: String): Boolean? {
        // Returns false when the key has never been stored.
        return sp?.getBoolean(key, false)
    }

    fun getString(key: String): String? {
        return sp?.getString(key, "")
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = sp?.edit()
        editor?.putBoolean(key, value)
        // apply() commits to memory at once and writes to disk in the background, so the value can
        // be read back immediately.
        editor?.apply()
    }

    fun putString(key: String, value: String) {
        val editor = sp?.edit()
        editor?.putString(key, value)
        editor?.apply()
    }
}
