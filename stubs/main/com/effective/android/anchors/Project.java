// Replacement for the Anchors start-up library (not served by any registry): a named group of tasks, itself a task.
package com.effective.android.anchors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Project extends Task {

    private final List<Task> tasks;

    Project(String name, List<Task> tasks) {
        super(name, false);
        this.tasks = Collections.unmodifiableList(new ArrayList<>(tasks));
    }

    /** The tasks in the order they were added. */
    public List<Task> getTasks() {
        return tasks;
    }

    /** Run directly, the project runs every task in order on this thread. */
    @Override
    protected void run(String name) {
        for (Task task : tasks) {
            task.run(task.getId());
        }
    }

    /** Makes each task once through its creator and hands out the same instance for an id afterwards. */
    public static class TaskFactory {

        private final TaskCreator creator;
        private final Map<String, Task> created = new HashMap<>();

        public TaskFactory(TaskCreator creator) {
            this.creator = creator;
        }

        public synchronized Task getTask(String id) {
            Task task = created.get(id);
            if (task == null) {
                task = creator.createTask(id);
                created.put(id, task);
            }
            return task;
        }
    }

    public static class Builder {

        private final String name;
        private final TaskFactory factory;
        private final List<Task> tasks = new ArrayList<>();

        public Builder(String name, TaskFactory factory) {
            this.name = name;
            this.factory = factory;
        }

        /** Adds the factory's task for id; adding an id twice keeps the first place. */
        public Builder add(String id) {
            Task task = factory.getTask(id);
            if (!tasks.contains(task)) {
                tasks.add(task);
            }
            return this;
        }

        public Project build() {
            return new Project(name, tasks);
        }
    }
}
