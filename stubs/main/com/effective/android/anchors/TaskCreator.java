// Replacement for the Anchors start-up library (not served by any registry): makes a task for an id.
package com.effective.android.anchors;

public interface TaskCreator {
    Task createTask(String taskName);
}
