package com.torvevel.tplprinter.app.data.bean

/**
 * 上传文件
 */
data class UploadFiles(var fileUrls: MutableList<String>?)
