package com.torvevel.tplprinter.app.data.bean

/**
 * @Des: 标签设置界面的实体类
 */
data class LabelSettingBean(
    var speed: Int = 2,     //打印速度
    var density: Int = 8,    //打印浓度
    var gap: Int = 2,        //间隙
    var bline: Int = 2,      //间隙宽度
    var direction: Int = 180,    //打印方向
    var shiftX: Int = 0,     //x偏移量
    var shiftY: Int = 0,     //y偏移量
    var printCommand: String = "TSPL"
)
