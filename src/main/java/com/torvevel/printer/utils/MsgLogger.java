/*
 * Static wrappers over android.util.Log that write each message at debug, info, warning or error
 * level under TAG.
 */
package com.torvevel.printer.utils;

import android.util.Log;

/**
 * Log output of the printer layer, under one tag.
 */
public final class MsgLogger {
    public static final String TAG = "TPLPrinter";

    private MsgLogger() {
    }

    public static void d(String msg) {
        // String.valueOf logs a null msg as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
