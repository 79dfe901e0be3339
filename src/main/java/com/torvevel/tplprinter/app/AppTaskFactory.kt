/*
 * Gives the anchors Project a task factory that builds each task from its id through TaskCreator.
 */
package com.torvevel.tplprinter.app

import com.effective.android.anchors.Project

class AppTaskFactory : Project.TaskFactory(TaskCreator)
