/*
 * Describes a label template by width, height, name and an Int image resource, all defaulting
 * empty or zero.
 */
package com.torvevel.tplprinter.app.data.bean

data class TemplateBean(
    var labelWidth: Int = 0,   //打印标签的宽度
    var labelHeight: Int = 0,  //打印标签的高度
    var templateName: String = "", //模板名称
    var drawableResource: Int = 0  //模板对应的图片
)
