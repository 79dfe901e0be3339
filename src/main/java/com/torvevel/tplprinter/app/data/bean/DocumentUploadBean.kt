/*
 * Wraps one file path string, which must be given because it has no default.
 */
package com.torvevel.tplprinter.app.data.bean

data class DocumentUploadBean(
    var file: String //文件地址
)
