/*
 * Callback that supplies the loading layout by resource id and also overrides onReloadEvent.
 */
package com.torvevel.common.mvvmhelper.widget.state

import android.content.Context
import android.view.View
import com.torvevel.common.R
import com.torvevel.common.mvvmhelper.loadsir.callback.Callback

/**
 * 加载页面
 */
class BaseLoadingCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_base_loading
    }

    /**
     * Returns true for any context and view, null ones included; what true means is up to whoever
     * calls onReloadEvent.
     */
    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }
}
