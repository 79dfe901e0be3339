/*
 * Creates a Handler on the given looper whose messages are asynchronous, so sync barriers do not
 * delay them.
 */
package app.runtime;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DoNotInline;

public abstract class HandlerHelper {
    @DoNotInline
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
