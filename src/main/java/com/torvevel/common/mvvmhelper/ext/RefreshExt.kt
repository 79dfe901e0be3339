package com.torvevel.common.mvvmhelper.ext

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Runs action when the user pulls to refresh.
 */
fun SmartRefreshLayout.refresh(action: () -> Unit): SmartRefreshLayout {
    setOnRefreshListener { action() }
    return this
}
