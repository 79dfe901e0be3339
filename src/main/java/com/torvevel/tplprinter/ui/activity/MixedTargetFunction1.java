/*
 * A Function1 that carries an int alongside its target and passes it to one of three handlers:
 * LabelListActivity.onDeleteConfirmed, RawWebSocketCommonKt.a or
 * TypefaceListPageAdapter.dispatchChooseChanged.
 */
package com.torvevel.tplprinter.ui.activity;

import com.torvevel.typeface.view.TypefaceListPageAdapter;

import io.ktor.websocket.RawWebSocketCommonKt;

import kotlin.jvm.functions.Function1;

import kotlinx.io.Source;

public final class MixedTargetFunction1 implements Function1 {
    /**
     * Passed to every branch. The first constructor takes it first and the selector second, so new
     * MixedTargetFunction1(5, 0, activity) calls onDeleteConfirmed with 5.
     */
    public final int count;
    public final int selector;
    public final Object target;

    public MixedTargetFunction1(int i, int i2, Object obj) {
        this.selector = i2;
        this.target = obj;
        this.count = i;
    }

    /**
     * Fixes the selector at 1, so invoke calls RawWebSocketCommonKt.a with this count, the source
     * and the byte array argument.
     */
    public MixedTargetFunction1(Source source, int i) {
        this.selector = 1;
        this.count = i;
        this.target = source;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return LabelListActivity.onDeleteConfirmed((LabelListActivity) this.target, this.count, ((Boolean) obj).booleanValue());
            case 1:
                return RawWebSocketCommonKt.a(this.count, (Source) this.target, (byte[]) obj);
            default:
                return TypefaceListPageAdapter.dispatchChooseChanged((TypefaceListPageAdapter) this.target, this.count, (String) obj);
        }
    }
}
