/*
 * Lists three ZXing formats, QR_CODE, DATA_MATRIX and PDF_417, building a new read-only list each
 * call.
 */
package ja.burhanrashid52.photoeditor.utils

import com.google.zxing.BarcodeFormat

object QrCodeUtil {
    fun getSupportFormatList(): List<BarcodeFormat> {
        val standardFormat =
            listOf(
                BarcodeFormat.QR_CODE,
                BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417
            )
        return standardFormat
    }
}
