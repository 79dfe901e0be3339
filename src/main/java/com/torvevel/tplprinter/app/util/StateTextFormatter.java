/*
 * Wraps TplUtil.appendStateMessage as a Kotlin two-argument function, so it can be passed wherever
 * a (State, Integer) callback is expected. The map, builder and resources are fixed when the
 * object is built.
 */
package com.torvevel.tplprinter.app.util;

import android.content.res.Resources;

import com.torvevel.printer.constant.State;

import java.util.Map;

import kotlin.jvm.functions.Function2;

/** Forwards each (State, Integer) pair to TplUtil.appendStateMessage with the captured map, builder and resources. */
public final class StateTextFormatter implements Function2 {
    public final Map map;
    public final StringBuilder builder;
    public final Resources resources;

    public StateTextFormatter(Map map, StringBuilder sb, Resources resources) {
        this.map = map;
        this.builder = sb;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException unless the arguments really are a State and an
        // Integer. The result is whatever appendStateMessage returns.
        return TplUtil.appendStateMessage(this.map, this.builder, this.resources, (State) obj, (Integer) obj2);
    }
}
