/*
 * Fallback task with an empty run, which TaskCreator creates for any id it does not list.
 */
package com.torvevel.tplprinter.app

import com.effective.android.anchors.Task

class InitDefault : Task(TASK_ID, true) {

    companion object {
        const val TASK_ID = "0"
    }

    override fun run(name: String) {
    }
}
