/*
 * Executor whose kind, fixed at construction, picks how each runnable runs. It may be posted to a
 * Handler or HandlerWrapper, run inline or posted depending on the current looper, or handed with
 * a service name to MoreExecutors.a, whose result is started. Any kind above 4 passes it to a
 * background state handler.
 */
package app.runtime;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.HandlerWrapper;

import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.AbstractIdleService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.t2_2;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int kind;
    public final Object target;

    public SwitchingExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((Handler) obj).post(runnable);
                return;
            case 1:
                HandlerWrapper handlerWrapper = ((SimpleBasePlayer) obj).c;
                // On the player's own looper the runnable runs synchronously, ahead of anything
                // already queued there; from any other thread it is posted.
                if (handlerWrapper.getLooper() == Looper.myLooper()) {
                    runnable.run();
                    return;
                } else {
                    handlerWrapper.post(runnable);
                    return;
                }
            case 2:
                ((HandlerWrapper) obj).post(runnable);
                return;
            case 3:
                t2_2 ignored = AbstractExecutionThreadService.b;
                MoreExecutors.a(runnable, ((AbstractExecutionThreadService) obj).serviceName()).start();
                return;
            case 4:
                // Like case 3, but the name is read from field a via get() and cast to String, so
                // a value that is not a String throws ClassCastException.
                MoreExecutors.a(runnable, (String) ((AbstractIdleService) obj).a.get()).start();
                return;
            default:
                ((BackgroundThreadStateHandler) obj).runInBackground(runnable);
                return;
        }
    }
}
