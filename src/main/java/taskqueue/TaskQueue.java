package taskqueue;

import java.util.ArrayDeque;

/**
 * Runs GATT operations one at a time: a task starts an operation, and the GATT callback (or the
 * task itself when the operation cannot start) calls executeNext() to run the following task.
 */
public class TaskQueue {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean busy;

    /**
     * Queues the task and starts it at once when no task is in flight.
     */
    public void enqueue(Runnable task) {
        synchronized (this) {
            tasks.addLast(task);
            if (busy) {
                return;
            }
            busy = true;
        }
        executeNext();
    }

    /**
     * The task in flight is done: runs the following one, or leaves the queue idle.
     */
    public void executeNext() {
        Runnable task;
        synchronized (this) {
            task = tasks.pollFirst();
            if (task == null) {
                busy = false;
                return;
            }
        }
        task.run();
    }
}
