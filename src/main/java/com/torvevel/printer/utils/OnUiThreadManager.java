package com.torvevel.printer.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs printer events on the main thread: at once when already there, else posted to it.
 */
public final class OnUiThreadManager {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private OnUiThreadManager() {
    }

    public static void onUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
