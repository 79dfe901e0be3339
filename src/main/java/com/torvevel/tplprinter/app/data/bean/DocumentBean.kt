/*
 * Holds one document's path, name, date, size, type tag and upload and parsed-PDF locations, plus
 * checked and shown flags.
 */
package com.torvevel.tplprinter.app.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson reads uploadPath from uploadUrl or documentParsePath, and parsedPdfPath from parsedPdfPath
 * or cutPdfPath, but writes only the first name.
 */
data class DocumentBean(
    var uriPath: String = "",    //文档路径
    var uriName: String = "",    //文档名称
    var documentDate: String = "",    //文档日期
    var documentType: String = PDF,    //文档类型
    var documentSize: String = "",   //文档大小
    @SerializedName(value = "uploadUrl", alternate = ["documentParsePath"])
    var uploadPath: String = "", //上传文档的地址
    var parsedPdfUrl:String = "",       //解析pdf返回的线上路径
    @SerializedName(value = "parsedPdfPath", alternate = ["cutPdfPath"])
    var parsedPdfPath: String = "",     //解析之后的pdf地址
    var isCheck:Boolean = false,   //文档是否被选中
    var isShow:Boolean = false  //文档是否展示
) {
    /**
     * documentType holds one of these tags and defaults to PDF.
     */
    companion object {
        const val PDF = "pdf"
        const val WORD = "word"
        const val EXCEL = "excel"
    }
}
