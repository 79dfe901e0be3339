/*
 * One Function2 class stands in for many two-argument lambdas. The kind fixed at construction
 * chooses which static or companion call invoke makes with both arguments. Kinds 0 and 1 serve
 * AndroidScope, 2 serves CameraX, 3 to 12 serve Ktor, and the rest serve Kotlin coroutine context
 * and collection code.
 */
package com.torvevel.common.mvvmhelper.ext;

import androidx.camera.camera2.internal.compat.workaround.EncoderProfilesProviderFallback;
import androidx.camera.core.impl.Quirks;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryModifyRequestContext;
import io.ktor.client.plugins.websocket.BuildersKt;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.HttpMethod;
import io.ktor.http.URLBuilder;
import io.ktor.http.cio.ConnectionOptions;
import io.ktor.http.cio.HttpParserKt;
import io.ktor.http.cio.internals.AsciiCharTree;
import io.ktor.http.cio.internals.CharsKt;

import kotlin.Pair;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;
import kotlinx.coroutines.flow.internal.SafeCollector;

/**
 * Dispatches to one of several two-argument functions, selected by kind.
 */
public final class ExtFunction2Dispatcher implements Function2 {
    public final int kind;

    public ExtFunction2Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Both arguments are cast only when invoke runs, so a wrong type surfaces as
        // ClassCastException at call time.
        switch (kind) {
            // Kinds 0 and 1 take the same argument types, so swapping their numbers would compile
            // yet change behavior silently.
            case 0: return AndroidScope.defaultCatch((AndroidScope) p0, (Throwable) p1);
            case 1: return AndroidScope.defaultFinally((AndroidScope) p0, (Throwable) p1);
            case 2: return EncoderProfilesProviderFallback.a((String) p0, (Quirks) p1);
            case 3: return HttpRequestRetryConfig.g((HttpRetryModifyRequestContext) p0, (HttpRequestBuilder) p1);
            case 4: return BuildersKt.b((URLBuilder) p0, (URLBuilder) p1);
            case 5: return BuildersKt.q((URLBuilder) p0, (URLBuilder) p1);
            case 6: return ConnectionOptions.a((Pair) p0, (Integer) p1);
            case 7: return ((ConnectionOptions.Companion) null).b((Character) p0, (Integer) p1);
            case 8: return ((ConnectionOptions.Companion) null).a((Character) p0, (Integer) p1);
            case 9: return HttpParserKt.a((Character) p0, (Integer) p1);
            case 10: return HttpParserKt.b((Character) p0, (Integer) p1);
            case 11: return ((AsciiCharTree.Companion) null).b((CharSequence) p0, (Integer) p1);
            case 12: return CharsKt.a((HttpMethod) p0, (Integer) p1);
            case 13: return CombinedContext.b((String) p0, (CoroutineContext.Element) p1);
            case 14: return CoroutineContext.DefaultImpls.a((CoroutineContext) p0, (CoroutineContext.Element) p1);
            case 15: return CoroutineContextKt.c((Boolean) p0, (CoroutineContext.Element) p1);
            case 16: return CoroutineContextKt.b((CoroutineContext) p0, (CoroutineContext.Element) p1);
            // Kinds 17 and 18 pass both arguments uncast, so any objects are accepted at this
            // level.
            case 17: return ConcurrentWeakMap.a(p0, p1);
            case 18: return ConcurrentWeakMap.b(p0, p1);
            // Covers kind 19 and any kind outside 0 to 18, including negatives.
            default: return SafeCollector.a((Integer) p0, (CoroutineContext.Element) p1);
        }
    }
}
