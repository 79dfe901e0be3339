// Replacement for the Anchors start-up library (not served by any registry): a task of a start-up project.
package com.effective.android.anchors;

/** One start-up job. An async task runs on a worker thread; the others run on the thread that starts the project. */
public abstract class Task {

    private final String id;
    private final boolean isAsyncTask;

    public Task(String id, boolean isAsyncTask) {
        this.id = id;
        this.isAsyncTask = isAsyncTask;
    }

    public String getId() {
        return id;
    }

    public boolean isAsyncTask() {
        return isAsyncTask;
    }

    /** The job itself; name is the task's id. */
    protected abstract void run(String name);
}
