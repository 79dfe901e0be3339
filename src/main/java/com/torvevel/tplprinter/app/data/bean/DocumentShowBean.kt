/*
 * Pairs a document type and checked flag with an optional in-memory Bitmap or a PNG path.
 */
package com.torvevel.tplprinter.app.data.bean

import android.graphics.Bitmap

data class DocumentShowBean(
    var documentType: String = "",    //文档类型
    var bitmap:Bitmap? = null,
    var pngPath:String = "",   //png图片路径
    var isCheck:Boolean = false   //文档是否被选中
)
