/*
 * Thread factory that gives every new thread the configured name; kind 0 also raises the thread to
 * maximum priority, while any other kind leaves the default priority.
 */
package app.runtime;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String name;

    public NamedThreadFactory(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        String threadName = this.name;
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable, threadName);
                // 10 equals Thread.MAX_PRIORITY; the value actually set is capped at the thread
                // group's maximum.
                thread.setPriority(10);
                return thread;
            case 1:
                int i = Util.SDK_INT;
                return new Thread(runnable, threadName);
            default:
                int i2 = Util.SDK_INT;
                return new Thread(runnable, threadName);
        }
    }
}
