/*
 * Supplies two fixed ZXing format lists, one of two-dimensional symbologies and one of linear
 * barcodes; each call builds a new read-only list in the order shown.
 */
package com.torvevel.tplprinter.app.util

import com.google.zxing.BarcodeFormat

object LabelBarcodeUtil {
    fun getQrCodeFormatList(): List<BarcodeFormat> {
        return listOf(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417)
    }

    fun getBarcodeFormatList(): List<BarcodeFormat> {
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
