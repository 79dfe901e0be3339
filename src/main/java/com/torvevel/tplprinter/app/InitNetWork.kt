package com.torvevel.tplprinter.app

import com.effective.android.anchors.Task
import com.torvevel.common.mvvmhelper.base.appContext
import com.torvevel.network.TplHttp
import com.torvevel.tplprinter.R

/**
 * 初始化网络
 */
class InitNetWork : Task(TASK_ID, true) {
    
    companion object {
        const val TASK_ID = "1"

        /** The system property that names the server; without it the app's R.string.service_url is used. */
        const val SERVICE_URL_PROPERTY = "tpl.service.url"
    }

    /**
     * Sets the base address of every server call before anything reads it (this task is an anchor).
     */
    override fun run(name: String) {
        TplHttp.init(System.getProperty(SERVICE_URL_PROPERTY) ?: appContext.getString(R.string.service_url))
    }
}
