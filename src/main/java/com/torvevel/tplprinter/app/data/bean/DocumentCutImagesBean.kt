/*
 * Data holder wrapping a replaceable list of image strings.
 */
package com.torvevel.tplprinter.app.data.bean

data class DocumentCutImagesBean(
    var images: List<String>
)
