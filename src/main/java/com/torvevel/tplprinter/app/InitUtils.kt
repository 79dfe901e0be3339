/*
 * Task under id "3" whose run body is empty.
 */
package com.torvevel.tplprinter.app

import com.effective.android.anchors.Task

/**
 * 初始化常用工具类
 */
class InitUtils : Task(TASK_ID, true) {

    companion object {
        const val TASK_ID = "3"
    }

    override fun run(name: String) {
    }
}
