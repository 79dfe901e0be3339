package queue;

import taskqueue.TaskQueue;

/**
 * The GATT command queue of a BLE connection.
 */
public class CommandQueue extends TaskQueue {
    /**
     * kind is the number its one caller passes; it selects no behaviour.
     */
    public CommandQueue(int kind) {
    }
}
