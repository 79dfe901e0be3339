/*
 * Holds one template entry for a list, with display and check flags, the template's name, canvas
 * size, file string and id.
 */
package com.torvevel.tplprinter.app.data.bean

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class RoomListBean(
    var isShow: Boolean = false,                            //是否展示
    var isCheck: Boolean = false,                           //是否选中
    var labelName: String = "",                             //模板名称
    var canvasWidth: Int = 0,                               //宽
    var canvasHeight: Int = 0,                              //高
    var bitmapStr: String = "",                             //模板文件
    var identification: Long = 0L                           //id
)
