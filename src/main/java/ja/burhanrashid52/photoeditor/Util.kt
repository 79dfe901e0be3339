/*
 * Converts dp to whole pixels by screen density, rounding half up: 10 dp at density 2.625 gives
 * 26.
 */
package ja.burhanrashid52.photoeditor

import android.content.Context

/**
 * Unit conversions of the editor.
 */
object Util {
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
