/*
 * Turns a typeface name into a Typeface by loading the file for that name and caching each success
 * in a thread-safe map. Empty names and failed loads fall back to the lazily built bundled
 * typeface.
 */
package com.torvevel.typeface

import android.graphics.Typeface
import com.torvevel.common.getAppContext
import java.util.concurrent.ConcurrentHashMap

object TypefaceLoader {
    private val mDefaultTypeface by lazy {
        Typeface.createFromAsset(getAppContext().assets, "HarmonyOS_Sans.ttf")
    }
    private val mTypefaceCache = ConcurrentHashMap<String, Typeface>()

    fun getDefault(): Typeface {
        return mDefaultTypeface
    }

    fun load(typefaceName: String?): Typeface {
        if (typefaceName.isNullOrEmpty()) {
            return mDefaultTypeface
        }
        mTypefaceCache[typefaceName]?.let {
            return it
        }
        return try {
            Typeface.createFromFile(TypefaceFileManager.getFilePath(typefaceName)).apply {
                mTypefaceCache[typefaceName] = this
            }
        } catch (_: Exception) {
            mDefaultTypeface
        }
    }
}
