/*
 * Callback that supplies the empty-prompt layout by returning its resource id from onCreateView.
 */
package com.torvevel.common.mvvmhelper.widget.state

import com.torvevel.common.R
import com.torvevel.common.mvvmhelper.loadsir.callback.Callback

/**
 * 空白提示页面
 */
class BaseEmptyCallback: Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_base_empty
    }
}
