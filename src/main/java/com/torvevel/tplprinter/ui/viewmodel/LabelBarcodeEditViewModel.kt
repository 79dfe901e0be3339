/*
 * Edits the barcode element currently selected in a LabelEditViewModel, holding a pending format
 * and content in curFormat and curContent. init must run while curElement is a BarcodeElement, or
 * both lateinit fields stay unset and reading them throws. Each format or content change is first
 * test-encoded with ZXing, and only a pair that encodes is written back through modifyElement, and
 * only when it differs from the element. Text alignment and position changes go straight to the
 * element.
 */
package com.torvevel.tplprinter.ui.viewmodel

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.LabelElement

class LabelBarcodeEditViewModel : BaseElementEditViewModel() {
    lateinit var curFormat: BarcodeFormat
    lateinit var curContent: String

    // 试着编码一次，用来判断当前 format 和 content 是否匹配
    private fun checkFormatAndContent(): Boolean {
        try {
            val writer = MultiFormatWriter()
            // The 100x100 size only serves the check; any exception, such as content a format
            // rejects, counts as a mismatch.
            writer.encode(curContent, curFormat, 100, 100)
            return true
        } catch (e: Exception) {
        }
        return false
    }

    override fun init(labelEditViewModel: LabelEditViewModel) {
        super.init(labelEditViewModel)
        (mLabelEditVM.curElement as? BarcodeElement)?.let {
            // Enum valueOf throws IllegalArgumentException when the stored name matches no
            // BarcodeFormat constant.
            curFormat = BarcodeFormat.valueOf(it.format)
            curContent = it.content
        }
    }

    // format 或 content 与当前元素不同时才更新元素
    private fun modifyToCurFormatContent() {
        val it = mLabelEditVM.curElement as? BarcodeElement ?: return
        if (it.format != curFormat.name || it.content != curContent) {
            mLabelEditVM.modifyElement(it, true) {
                it.format = curFormat.name
                it.content = curContent
            }
        }
    }

    fun modifyContent(content: String): Boolean {
        if (curContent == content)
            return true
        // If the check below fails, curContent is restored and the element keeps its old content.
        val prevContent = curContent
        curContent = content

        if (checkFormatAndContent()) {
            modifyToCurFormatContent()
            return true
        }
        curContent = prevContent
        return false
    }

    fun modifyFormat(format: BarcodeFormat): Boolean {
        // A rejected format stays chosen until content that fits it arrives, so the same format
        // is taken as done only once the element holds it.
        if (curFormat == format && (mLabelEditVM.curElement as? BarcodeElement)?.format == format.name)
            return true
        curFormat = format

        val temp =curContent
        // The new format is tested against the fixed content "123" rather than the current
        // content, and on success that content replaces the element's content too.
        curContent = "123"

        if (checkFormatAndContent()) {
            modifyToCurFormatContent()
            return true
        }
        // Only the content is restored; curFormat keeps the rejected format, so later
        // modifyContent calls are checked against it.
        curContent = temp
        return false
    }

    fun modifyTextAlign(align: LabelElement.Align) {
        (mLabelEditVM.curElement as? BarcodeElement)?.apply {
            // An unchanged alignment skips modifyElement, so it is called only on a real change.
            if (textAlign != align) {
                mLabelEditVM.modifyElement(this, true) {
                    textAlign = align
                }
            }
        }
    }

    fun modifyTextPosition(position: BarcodeElement.Position) {
        (mLabelEditVM.curElement as? BarcodeElement)?.apply {
            if (textPosition != position) {
                mLabelEditVM.modifyElement(this, true) {
                    textPosition = position
                }
            }
        }
    }
}
