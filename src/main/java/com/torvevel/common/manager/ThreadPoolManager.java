/*
 * Runs background work through two pools of equal size: one for immediate tasks and one for
 * delayed ones. schedule records each delayed task's future in a map keyed by the caller's
 * Runnable so remove can cancel it, and the wrapped task clears its own entry when it starts.
 */
package com.torvevel.common.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadPoolManager {

    public static ThreadPoolManager instance = new ThreadPoolManager();

    /**
     * 任务线程池
     */
    public final ThreadPoolExecutor executor;

    /**
     * 延时任务线程池
     */
    public final ScheduledThreadPoolExecutor scheduler;

    /**
     * The scheduler wraps each task, so remove finds a scheduled task by its future here.
     */
    private final Map<Runnable, ScheduledFuture<?>> scheduled = new ConcurrentHashMap<>();

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public ThreadPoolManager() {
        //核心线程数量
        int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        // Maximum equals core and the queue is unbounded, so the pool never grows past
        // corePoolSize and AbortPolicy only rejects once the pool is shut down.
        executor = new ThreadPoolExecutor(corePoolSize, // 核心池的大小
                corePoolSize, // 最大线程数
                3L, // 线程最大空闲时间
                TimeUnit.MINUTES, // 时间单位
                // Unbounded, so a burst beyond the threads waits its turn instead of being refused.
                new LinkedBlockingQueue<>(),  // 线程队列
                Executors.defaultThreadFactory(), // 线程创建的工厂
                new ThreadPoolExecutor.AbortPolicy()); //要抛出的异常
        // Idle threads, core ones included, exit after 3 minutes and are restarted on the next
        // task.
        executor.allowCoreThreadTimeOut(true);

        scheduler = new ScheduledThreadPoolExecutor(corePoolSize, // 核心池的大小
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }


    /**
     * 执行任务
     */
    public void execute(Runnable runnable) {
        if (runnable == null) return;
        executor.execute(runnable);
    }

    /**
     * 从线程池移除任务
     */
    public void remove(Runnable runnable) {
        if (runnable == null) return;
        // Only a task still waiting in the queue is removed; a running one is not stopped.
        executor.remove(runnable);
        ScheduledFuture<?> future = scheduled.remove(runnable);
        if (future != null) future.cancel(false);
    }

    public void schedule(Runnable runnable, long millis) {
        if (runnable == null) return;
        // The task may start before the put below, in which case its own map removal runs too
        // early; this flag lets the check after the put clear the stale entry.
        AtomicBoolean started = new AtomicBoolean(false);
        ScheduledFuture<?> future = scheduler.schedule(() -> {
            started.set(true);
            scheduled.remove(runnable);
            runnable.run();
        }, millis, TimeUnit.MILLISECONDS);
        scheduled.put(runnable, future);
        // The two-argument remove deletes the entry only if it still maps to this future. If the
        // same Runnable is scheduled twice, only the later future stays in the map, and remove
        // cancels only that one.
        if (future.isDone() || started.get()) scheduled.remove(runnable, future);
    }

    /**
     * ！！！谨慎使用
     */
    public void shutDown() {
        // The shared instance is not replaced afterwards, so later execute calls throw
        // RejectedExecutionException.
        try {
            executor.shutdown();
            scheduler.shutdown();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
