/*
 * Creates a new task for each id on every call; an unlisted id such as "0" or "9" yields an empty
 * InitDefault.
 */
package com.torvevel.tplprinter.app

import com.effective.android.anchors.Task

/**
 * 异步任务创建者
 */
object TaskCreator : com.effective.android.anchors.TaskCreator {
    override fun createTask(taskName: String): Task {
        return when (taskName) {
            InitNetWork.TASK_ID -> InitNetWork()
            InitComm.TASK_ID -> InitComm()
            InitUtils.TASK_ID -> InitUtils()
            FeasySdkInit.TASK_ID -> FeasySdkInit()
            else -> InitDefault()
        }
    }
}
