/*
 * Fills in barcode content a user may leave short before it is encoded. Codabar gets 'A' start and
 * stop characters where they are missing. EAN-13, EAN-8, UPC-A and UPC-E get a check digit
 * appended when the content is below full length. The check digit comes from the private
 * weighted-sum helper, which throws a ZXing FormatException on any non-digit;
 * complementContentIfNeed lets that exception propagate.
 */
package com.torvevel.barcode.util

import com.google.zxing.BarcodeFormat
import com.google.zxing.FormatException
import com.google.zxing.oned.UPCEReader

object BarcodeUtil {

    private val START_END_CHARS = charArrayOf('A', 'B', 'C', 'D')

    /**
     * Weights digits 3 and 1 alternately, starting from the rightmost. For "1234567", (7+5+3+1)*3
     * + (6+4+2) = 60, and (1000 - 60) % 10 = 0, giving EAN-8 "12345670".
     */
    private fun getStandardUPCEANChecksum(content: CharSequence): Int {
        var sum = 0
        for (i in content.length - 1 downTo 0 step 2) {
            val digit = content[i] - '0'
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance()
            }
            sum += digit
        }
        sum *= 3
        for (i in content.length - 2 downTo 0 step 2) {
            val digit = content[i] - '0'
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance()
            }
            sum += digit
        }
        return (1000 - sum) % 10
    }

    fun complementContentIfNeed(format: BarcodeFormat, content: String): String {
        return when (format) {
            BarcodeFormat.CODABAR -> {
                if (content.length < 2) {
                    START_END_CHARS[0] + content + START_END_CHARS[0]
                } else {
                    var s = content
                    // Each end is checked on its own, so "A123" gains only a trailing 'A' and
                    // becomes "A123A".
                    if (!START_END_CHARS.contains(content[0])) {
                        s = START_END_CHARS[0] + s
                    }
                    if (!START_END_CHARS.contains(content[content.length - 1])) {
                        s += START_END_CHARS[0]
                    }
                    s
                }
            }

            BarcodeFormat.EAN_13 -> {
                if (content.length < 13) {
                    content + getStandardUPCEANChecksum(content)
                } else {
                    content
                }
            }

            BarcodeFormat.EAN_8 -> {
                if (content.length < 8) {
                    content + getStandardUPCEANChecksum(content)
                } else {
                    content
                }
            }

            BarcodeFormat.UPC_E -> {
                if (content.length < 8) {
                    // UPC-E carries the check digit of its UPC-A equivalent, so the sum runs over
                    // the expansion from ZXing's UPCEReader.
                    content + getStandardUPCEANChecksum(UPCEReader.convertUPCEtoUPCA(content))
                } else {
                    content
                }
            }

            BarcodeFormat.UPC_A -> {
                if (content.length < 12) {
                    content + getStandardUPCEANChecksum(content)
                } else {
                    content
                }
            }

            else -> content
        }
    }

}
