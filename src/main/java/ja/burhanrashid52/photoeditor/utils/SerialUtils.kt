/*
 * Zero-pads a number's decimal digits on the left to a given width, e.g. padSerial(7, 3) gives
 * 007.
 */
package ja.burhanrashid52.photoeditor.utils

/**
 * シリアル番号のゼロ埋め
 */
object SerialUtils {

    fun padSerial(value: Int, length: Int): String {
        if (length <= 0) return value.toString()
        val countStr = value.toString()
        // Digits already at or beyond length are returned unchanged, never truncated.
        return if (countStr.length < length) {
            val paddingCount = length - countStr.length
            val padding = "".padStart(paddingCount, '0')
            "$padding$countStr"
        } else {
            countStr
        }
    }
}
