package com.torvevel.common.util

import android.content.Context
import android.graphics.Typeface
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object TypefaceUtils {
    private val cache = ConcurrentHashMap<String, Typeface>()

    private const val DEFAULT_ASSET_FONT_PATH = "assets://HarmonyOS_Sans.ttf"

    fun getDefaultTypefacePath(): String = DEFAULT_ASSET_FONT_PATH

    fun getDefaultTypeface(context: Context): Typeface = load(context, getDefaultTypefacePath())

    fun load(context: Context, fontRef: String?): Typeface {
        // The default path is non-empty, so the nested call loads it rather than recursing again.
        if (fontRef.isNullOrEmpty()) return getDefaultTypeface(context)

        cache[fontRef]?.let { return it }

        // Only successfully loaded fonts are cached; failures fall back to the system default.
        val typeface = try {
            val created = if (fontRef.startsWith("assets://")) {
                val assetPath = fontRef.removePrefix("assets://")
                Typeface.createFromAsset(context.assets, assetPath)
            } else {
                val file = File(fontRef)
                Typeface.createFromFile(file)
            }
            cache[fontRef] = created
            created
        } catch (e: Exception) {
            Typeface.DEFAULT
        }

        return typeface
    }
}
