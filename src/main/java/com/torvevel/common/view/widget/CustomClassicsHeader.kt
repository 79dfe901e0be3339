/*
 * Refresh header based on ClassicsHeader. Only the constructor that takes attrs forces the title
 * text to left-to-right; the one-argument constructor keeps the parent's text direction.
 */
package com.torvevel.common.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * @Package: com.torvevel.common.view.widget
 */
class CustomClassicsHeader : ClassicsHeader {

    constructor(context: Context)  : super(context)

    constructor(context: Context,attrs: AttributeSet? = null) : super(context,attrs) {
        //刷新控件的文本方向固定为从左到右
        mTitleText.textDirection = View.TEXT_DIRECTION_LTR
    }

}
