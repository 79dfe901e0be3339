/*
 * Registers global defaults for every SmartRefreshLayout: a scroll decider that allows pull
 * actions only at the content's edges, shared layout options applied as each header is made, a
 * ClassicsHeader, and a BallPulseFooter.
 */
package com.torvevel.tplprinter.app

import android.view.View
import com.effective.android.anchors.Task
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider

/**
 * 初始化刷新装置
 */
class InitComm : Task(TASK_ID, true) {

    companion object {
        const val TASK_ID = "2"
    }

    override fun run(name: String) {
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            layout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
                override fun canLoadMore(content: View?): Boolean {
                    // Load-more is allowed when the content is null or cannot scroll further down,
                    // so a list showing its last row returns true.
                    return content?.canScrollVertically(1) != true
                }

                override fun canRefresh(content: View?): Boolean {
                    // Refresh mirrors this at the top edge: canScrollVertically(-1) is false once
                    // the first row is fully shown, so pulling down is allowed.
                    return content?.canScrollVertically(-1) != true
                }
            })
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            //全局设置（优先级最低）
            layout.setEnableAutoLoadMore(true)
            layout.setEnableOverScrollDrag(false)
            layout.setEnableOverScrollBounce(true)
            layout.setEnableScrollContentWhenLoaded(true)
            layout.setHeaderHeight(80f)
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> BallPulseFooter(context) }
    }
}
