/*
 * Holds fixed per-format module counts and text-placement flags for one-dimensional ZXing barcode
 * formats, and completes content strings to fit format rules. complementContentIfNeed adds Codabar
 * start/stop characters or appends a UPC/EAN check digit through the private checksum routine. For
 * UPC-E that routine runs on the ZXing UPC-A expansion. Every member is stateless and keyed on
 * BarcodeFormat, and formats outside a branch fall through to zero, false or unchanged content.
 */
package ja.burhanrashid52.photoeditor.utils

import com.google.zxing.BarcodeFormat
import com.google.zxing.FormatException
import com.google.zxing.oned.UPCEReader

object BarcodeUtil {
    private val CODABAR_START_END_CHARS = charArrayOf('A', 'B', 'C', 'D')

    /**
     * Formats outside the listed branches get 0, so callers can add these counts without checking
     * the format first.
     */
    fun getLeftProtectModuleCount(format: BarcodeFormat): Int {
        when (format) {
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
            BarcodeFormat.UPC_E -> return 3

            BarcodeFormat.UPC_A
                -> return 10

            else -> return 0
        }
    }

    fun getRightProtectModuleCount(format: BarcodeFormat): Int {
        when (format) {
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13 -> return 3

            BarcodeFormat.UPC_A
                -> return 10

            BarcodeFormat.UPC_E -> return 6

            else -> return 0
        }
    }

    fun getBlankModuleCount(format: BarcodeFormat): Int {
        when (format) {
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E -> return 7
            else -> return 0
        }
    }

    fun getCenterProtectModuleCount(format: BarcodeFormat): Int {
        when (format) {
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A -> return 5
            else -> return 0
        }
    }

    fun isDrawTextInLeftBlank(format: BarcodeFormat): Boolean {
        when (format) {
            BarcodeFormat.EAN_13, BarcodeFormat.UPC_A
                -> return true

            BarcodeFormat.UPC_E -> return true
            else -> return false
        }
    }

    fun isDrawTextInRightBlank(format: BarcodeFormat): Boolean {
        when (format) {
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E
                -> return true

            else -> return false
        }
    }

    /**
     * Complements content with Codabar start/end characters or a check digit if needed.
     *
     * @param content content
     * @return complemented content
     */
    fun complementContentIfNeed(format: BarcodeFormat, content: String): String {
        var content = content
        when (format) {
            // Input shorter than two characters is wrapped in 'A' on both ends, so "5" becomes
            // "A5A" and an empty string becomes "AA". Longer input gets 'A' only on an end that
            // lacks one of A-D, so "B12" becomes "B12A".
            BarcodeFormat.CODABAR -> if (content.length < 2) {
                content =
                    CODABAR_START_END_CHARS[0].toString() + content + CODABAR_START_END_CHARS[0]
            } else {
                val first = content[0]
                if (!CODABAR_START_END_CHARS.contains(first)) {
                    content = CODABAR_START_END_CHARS[0].toString() + content
                }
                if (!CODABAR_START_END_CHARS.contains(content[content.length - 1])) {
                    content = content + CODABAR_START_END_CHARS[0]
                }
            }

            // Only content shorter than full length gets a digit appended. Full-length content
            // passes through without its check digit being verified, and any non-digit raises
            // FormatException from the checksum.
            BarcodeFormat.EAN_13 -> if (content.length < 13)  //complement checkCode
                content = content + getStandardUPCEANChecksum(content)

            BarcodeFormat.UPC_A -> if (content.length < 12)  //complement checkCode
                content = content + getStandardUPCEANChecksum(content)

            BarcodeFormat.EAN_8 ->
                if (content.length < 8) content = content + getStandardUPCEANChecksum(content)

            // The check digit is computed over ZXing's UPC-A expansion of the content, not over
            // the UPC-E digits themselves.
            BarcodeFormat.UPC_E -> //Complement checkCode
                if (content.length < 8) {
                    content =
                        content + getStandardUPCEANChecksum(UPCEReader.convertUPCEtoUPCA(content))
                }

            else -> {}
        }
        return content
    }

    @Throws(FormatException::class)
    private fun getStandardUPCEANChecksum(content: CharSequence): Int {
        // The last digit and every second one before it count three times, and the rest count
        // once. For example, "12345" gives (5+3+1)*3 + (4+2) = 33, and (1000-33)%10 = 7.
        var odd = 0
        var even = 0
        var index: Int = content.length - 1
        while (index >= 0) {
            val number = content[index] - '0'
            if (number < 0 || number > 9) {
                throw FormatException.getFormatInstance()
            }
            odd += number
            index -= 2
        }
        odd *= 3
        index = content.length - 2
        while (index >= 0) {
            val number = content[index] - '0'
            if (number < 0 || number > 9) {
                throw FormatException.getFormatInstance()
            }
            even += number
            index -= 2
        }
        // Subtracting from 1000 keeps the operand positive and yields the digit that lifts the
        // weighted sum to a multiple of ten.
        val validChecksum = (1000 - (odd + even)) % 10
        return validChecksum
    }

    /**
     * Nine formats are listed, and for CODE_128, CODE_39, CODE_93 and ITF complementContentIfNeed
     * leaves content unchanged.
     */
    fun getSupportFormatList(): List<BarcodeFormat> {
        return listOf(
            BarcodeFormat.CODE_128,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8,
            BarcodeFormat.ITF,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E,
            BarcodeFormat.CODABAR
        )
    }
}
