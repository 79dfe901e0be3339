/*
 * The kind fixed at construction routes invoke to one static helper. That helper gets the stored
 * function together with the argument, cast to the type it expects. Kind 0 takes a View, kind 1 a
 * Bitmap, kinds 2 to 6 call into Ktor classes, and the rest call into a coroutines class with a
 * Throwable.
 */
package com.torvevel.common.mvvmhelper.ext;

import android.graphics.Bitmap;
import android.view.View;

import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel;

import io.ktor.client.plugins.api.MonitoringEvent;
import io.ktor.client.plugins.sse.BuildersKt;
import io.ktor.client.plugins.sse.SSEConfig;
import io.ktor.client.plugins.websocket.WebSockets;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.CodecsKt;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;
import kotlinx.io.Buffer;

/**
 * Dispatches to one of several functions that take a wrapped function and one argument,
 * selected by kind.
 */
public final class ExtFunction1Dispatcher implements Function1 {
    public final Function1 function;
    public final int kind;

    public ExtFunction1Dispatcher(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object invoke(Object arg) {
        // The argument is cast only when invoke runs, so a value of the wrong type throws
        // ClassCastException then.
        switch (kind) {
            case 0: return ClickExtKt.dispatchClick(this.function, (View) arg);
            case 1: return LabelEditViewModel.processBitmapOrNull(this.function, (Bitmap) arg);
            case 2: return MonitoringEvent.a(this.function, arg);
            case 3: return BuildersKt.w(this.function, (SSEConfig) arg);
            case 4: return io.ktor.client.plugins.websocket.BuildersKt.l(this.function, (WebSockets.Config) arg);
            case 5: return io.ktor.client.plugins.websocket.BuildersKt.o(this.function, (HttpRequestBuilder) arg);
            case 6: return CodecsKt.a(this.function, (Buffer) arg);
            // Reached for any kind above 6 or below 0.
            default: return ExceptionsConstructorKt.b(this.function, (Throwable) arg);
        }
    }
}
