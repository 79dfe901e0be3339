// Replacement for the Anchors start-up library (not served by any registry): starts a project and waits for its anchor tasks.
package com.effective.android.anchors;

import android.os.SystemClock;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class AnchorsManager {

    private static final String TAG = "Anchors";
    private static final AnchorsManager INSTANCE = new AnchorsManager();

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "anchors-task");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<String> anchors = new LinkedHashSet<>();
    private boolean debuggable;

    private AnchorsManager() {
    }

    public static AnchorsManager getInstance() {
        return INSTANCE;
    }

    public synchronized AnchorsManager debuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    /** Ids of tasks that start() waits for before it returns. */
    public synchronized AnchorsManager addAnchor(String... ids) {
        Collections.addAll(anchors, ids);
        return this;
    }

    /**
     * Runs the task (every task of a project, in order): synchronous ones on this thread, async ones on worker
     * threads. Returns once every anchor task among them has finished; an anchor's failure is thrown here.
     */
    public void start(Task task) {
        List<Task> tasks = task instanceof Project ? ((Project) task).getTasks() : Collections.singletonList(task);
        Set<String> waitFor;
        boolean debug;
        synchronized (this) {
            waitFor = new LinkedHashSet<>(anchors);
            anchors.clear();
            debug = debuggable;
        }
        // Tasks start strictly in list order, and no dependency graph is built, because this Task
        // has no dependencies. The library orders tasks by the dependencies declared between them.
        Map<String, Future<?>> running = new HashMap<>();
        for (Task t : tasks) {
            if (t.isAsyncTask()) {
                running.put(t.getId(), executor.submit(() -> runTask(t, debug)));
            } else {
                runTask(t, debug);
            }
        }
        Throwable failure = null;
        for (String id : waitFor) {
            Future<?> future = running.get(id);
            if (future == null) {
                continue;
            }
            try {
                future.get();
            } catch (ExecutionException e) {
                if (failure == null) {
                    failure = e.getCause();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        }
        if (failure instanceof Error) {
            throw (Error) failure;
        }
        if (failure != null) {
            throw new RuntimeException(failure);
        }
    }

    private void runTask(Task task, boolean debug) {
        long begin = SystemClock.uptimeMillis();
        try {
            task.run(task.getId());
        } catch (RuntimeException | Error e) {
            Log.e(TAG, "task " + task.getId() + " failed", e);
            throw e;
        } finally {
            if (debug) {
                Log.d(TAG, "task " + task.getId() + " on " + Thread.currentThread().getName() + " took "
                        + (SystemClock.uptimeMillis() - begin) + " ms");
            }
        }
    }
}
