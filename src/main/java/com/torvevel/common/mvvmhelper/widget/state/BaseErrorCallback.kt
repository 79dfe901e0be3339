/*
 * Callback that supplies the error-prompt layout by returning its resource id from onCreateView.
 */
package com.torvevel.common.mvvmhelper.widget.state

import com.torvevel.common.R
import com.torvevel.common.mvvmhelper.loadsir.callback.Callback

/**
 * 错误提示页面
 */
class BaseErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_base_error
    }
}
