/*
 * Holds one label template read from JSON, with @SerializedName mapping snake_case keys such as
 * label_width and edit_area onto the Kotlin properties; the edit area and the element list are
 * nullable and have no defaults.
 */
package com.torvevel.tplprinter.app.data.response

import com.google.gson.annotations.SerializedName

/**
 * The labels key fills elementList, so the property and JSON names differ.
 */
data class IndustryTemplate(
    /**
     * 模板名称
     */
    var name: String? = "",
    /**
     * 预览图
     */
    @SerializedName("image_path")
    var imagePath: String? = "",
    /**
     * 背景
     */
    @SerializedName("background_url")
    var backgroundUrl: String? = "",
    /**
     * 标签宽度
     */
    @SerializedName("label_width")
    var labelWidth: Int = 0,
    /**
     * 标签高度
     */
    @SerializedName("label_height")
    var labelHeight: Int = 0,
    /**
     * 编辑区域
     */
    @SerializedName("edit_area")
    var editArea: EditAreaElement?,
    /**
     * 元素集合
     */
    @SerializedName("labels")
    var elementList: ArrayList<IndustryElement>?
)
