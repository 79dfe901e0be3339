/*
 * Passes its Integer argument to TypefaceDownloader.ignoreProgress and returns that result; a
 * non-Integer argument throws ClassCastException.
 */
package com.torvevel.typeface;

import kotlin.jvm.functions.Function1;

public final class TypefaceDownloaderFunction1 implements Function1 {
    @Override
    public Object invoke(Object p1) {
        return TypefaceDownloader.ignoreProgress((Integer) p1);
    }
}
