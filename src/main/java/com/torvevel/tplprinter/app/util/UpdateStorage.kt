/*
 * Keeps one version string, the last one marked as shown, in MMKV storage. Callers check
 * hasShownForVersion before showing an update prompt and call setVersionShown afterwards.
 */
package com.torvevel.tplprinter.app.util

import com.torvevel.common.ext.mmKv
import com.torvevel.common.ext.mmKvEncode

object UpdateStorage {
    private const val KEY_LAST_SHOWN_VERSION = "key_last_shown_update_version"

    fun hasShownForVersion(version: String): Boolean {
        val lastShown = mmKv.getString(KEY_LAST_SHOWN_VERSION, "") as String
        return lastShown == version
    }

    fun setVersionShown(version: String) {
        mmKvEncode(KEY_LAST_SHOWN_VERSION,version)
    }
}
