/*
 * Holds the barcode format and content being edited for the current QrCodeElement. It checks each
 * change by trial-encoding with ZXing and writes accepted pairs back through
 * mLabelEditVM.modifyElement. init must run first so that the lateinit fields are loaded from the
 * element. After that, modifyContent and modifyFormat each change one field, validate it, and push
 * the pair.
 */
package com.torvevel.tplprinter.ui.viewmodel

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import ja.burhanrashid52.photoeditor.model.QrCodeElement

class LabelQrCodeEditViewModel : BaseElementEditViewModel() {
    /**
     * Set only in init when curElement is a QrCodeElement; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var curFormat: BarcodeFormat
    internal lateinit var curContent: String

    private fun checkFormatAndContent(): Boolean {
        try {
            val writer = MultiFormatWriter()
            // The encoded output is discarded; any exception means the format cannot encode the
            // content.
            writer.encode(curContent, curFormat, 100, 100)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun modifyToCurFormatContent() {
        (mLabelEditVM.curElement as? QrCodeElement)?.run {
            // The element is written when the format or the content differs, for example QR_CODE
            // with new text. When both match, it becomes null and nothing is modified.
            var qrCodeElement: QrCodeElement? = this
            if (format == curFormat.name) {
                if (content != curContent) {
                } else {
                    qrCodeElement = null
                }
            }
            qrCodeElement?.apply {
                mLabelEditVM.modifyElement(this, true) {
                    this.format = curFormat.name
                    this.content = curContent
                }
            }
        }
    }

    override fun init(labelEditViewModel: LabelEditViewModel) {
        super.init(labelEditViewModel)
        (mLabelEditVM.curElement as? QrCodeElement)?.run {
            // valueOf throws if the stored string is not an enum name; values written here use
            // curFormat.name, so they round-trip.
            curFormat = BarcodeFormat.valueOf(format)
            curContent = content
        }
    }

    /**
     * 修改二维码内容
     *
     * @return true 表示二维码内容修改成功， false表示当前格式无法编码该内容
     */
    fun modifyContent(content: String): Boolean {
        //未修改
        if (curContent == content) {
            return true
        }
        //记录修改后的内容
        curContent = content
        //修改成功的条件
        if (checkFormatAndContent()) {
            //修改item内容
            modifyToCurFormatContent()
            return true
        }
        return false
    }

    fun modifyFormat(format: BarcodeFormat): Boolean {
        //未修改
        if (curFormat == format) {
            return true
        }
        //记录修改后的内容
        curFormat = format
        //记录修改前的内容，以便修改失败回退
        val oldContent = curContent
        // On success the element receives this probe content, not the earlier content; on failure
        // only curContent is restored.
        curContent = "123" //测试二维码格式修改是否成功
        //修改成功的条件

        if (checkFormatAndContent()) {
            //修改item内容
            modifyToCurFormatContent()
            return true
        }
        //恢复修改前的内容
        curContent = oldContent
        return false
    }
}
