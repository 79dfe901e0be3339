/*
 * Rejects an edit when the text it would produce does not fully match the given regular
 * expression.
 */
package com.torvevel.tplprinter.app.widget

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class RegExInputFilter(pattern: String) : InputFilter {

    private val pattern: Pattern = Pattern.compile(pattern)

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        destination: Spanned,
        dStart: Int,
        dEnd: Int
    ): String? {
        // Deletions have an empty source range, so they pass unchecked.
        if (end > start) {
            val destTxt = destination.toString()
            // For example, destination "12" with dStart=dEnd=2 and source "3" gives "123", which
            // is then matched as a whole.
            val resultingTxt = destTxt.substring(0, dStart) + source.subSequence(start, end)
                .toString() + destTxt.substring(dEnd)

            if (!Regex(pattern.toString()).matches(resultingTxt)){
                // An empty string drops the typed input; null keeps it.
                return ""
            }
        }
        return null
    }
}
