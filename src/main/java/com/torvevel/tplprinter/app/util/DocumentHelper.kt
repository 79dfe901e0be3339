/*
 * Stores per-type document lists in MMKV as JSON, detects a file's type from its name, and opens a
 * system file picker limited to that type. The strings "pdf", "word" and "excel" link the methods:
 * they pick the MMKV key, are what getDocumentType returns, and choose the MIME filter in
 * openFileChooser. Any other type string is handled differently by each method. Reading falls back
 * to the PDF list, writing does nothing, detection returns "", and the picker does not open. The
 * count and size limits are only declared here.
 */
package com.torvevel.tplprinter.app.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.torvevel.common.ext.mmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.util.GsonUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.DocumentBean

/**
 * 文档相关工具类
 * 封装文档 MMKV 存取、文档类型判断、文件选择器等通用方法
 */
object DocumentHelper {

    /**
     * 根据文档类型获取对应的 MMKV key
     */
    private val docTypeToMmkvKey = mapOf(
        "word" to "word_list",
        "excel" to "excel_list",
        "pdf" to "pdf_list",
    )

    /**
     * 日期格式化
     */
    const val DATE_FORMAT = "yyyy-MM-dd"

    /**
     * 存储单位换算
     */
    const val BYTE_TO_MB = 1024 * 1024
    /**
     * KB is 1024 bytes, alongside BYTE_TO_MB, which is 1048576 bytes.
     */
    const val KB = 1024

    /**
     * 最大文档数量限制
     */
    const val MAX_DOCUMENT_COUNT = 10

    /**
     * 各类型文档最大文件大小（MB）
     */
    const val MAX_PDF_SIZE_MB = 3
    /**
     * Limits are in megabytes. Example: 10 MB is 10 * 1048576 = 10485760 bytes.
     */
    const val MAX_WORD_SIZE_MB = 10
    const val MAX_EXCEL_SIZE_MB = 20

    /**
     * 按顺序检测文档类型（PDF → Word → Excel）
     */
    private val documentTypeCheck = listOf(
        "pdf" to DocumentUtils::isPdfFile,
        "word" to DocumentUtils::isWordFile,
        "excel" to DocumentUtils::isExcelFile
    )

    /**
     * 从 MMKV 解析指定类型的文档列表
     */
    fun documentMMKVDecode(documentClass: String?): String {
        // A null or unknown type reads the "pdf_list" key.
        val mmkvKey = docTypeToMmkvKey[documentClass] ?: "pdf_list"
         // Returns the raw stored JSON, or the default when the key is absent. Parsing into
         // DocumentBean is left to the caller.
         return  mmKv.getString(mmkvKey, "")!!
    }

    /**
     * 将文档列表编码到 MMKV
     */
    fun documentMMKVEncode(documentClass: String?, documentList: List<DocumentBean>) {
        // Unlike decoding, a null or unknown type writes nothing instead of falling back to the
        // PDF list.
        val mmkvKey = docTypeToMmkvKey[documentClass] ?: return
        mmKvEncode(mmkvKey, GsonUtils.toJson(documentList))
    }

    /**
     * 获取文档类型
     */
    fun getDocumentType(documentName: String): String {
        // Checks run in list order and the first match wins, so a name that passes several
        // checkers counts as PDF before Word before Excel. A name that matches no checker yields
        // "".
        return documentTypeCheck.firstOrNull { it.second(documentName) }?.first ?: ""
    }


    /**
     * 打开文件选择器
     */
    fun openFileChooser(
        context: Context,
        fileChooserLauncher: ActivityResultLauncher<Intent>,
        documentClass: String?,
    ) {
        // Each type maps to its legacy and OOXML MIME types. Any other value returns before
        // anything is launched.
        val mimeTypes = when (documentClass) {
            "pdf" -> arrayOf("application/pdf")
            "word" -> arrayOf(
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
            "excel" -> arrayOf(
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
            else -> return
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // ACTION_GET_CONTENT needs a type, so the wildcard is set here and EXTRA_MIME_TYPES
            // narrows the choice to the array above.
            type = "*/*"
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // Wrapping the intent in a chooser lets the user pick the provider, with a localized
        // title. The result arrives through the caller's launcher.
        fileChooserLauncher.launch(
            Intent.createChooser(
                intent,
                context.getString(R.string.text_document_printing)
            )
        )
    }
}
