/*
 * Adapts six unrelated two-argument callbacks to Kotlin's Function2. It stores a target object and
 * a selector, then forwards invoke's two arguments, together with the target, to the static method
 * the selector picks. The creator must pair each selector with a target of the matching type,
 * because the casts only happen when invoke runs.
 */
package com.torvevel.tplprinter.label.repository;

import com.torvevel.tplprinter.app.data.response.BorderInfo;
import com.torvevel.tplprinter.ui.adapter.BorderPageAdapter;
import com.torvevel.tplprinter.ui.fragment.BorderListFragment;
import com.torvevel.tplprinter.ui.fragment.HomeFragment;

import io.ktor.http.URLBuilder;
import io.ktor.http.URLParserKt;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt;
import kotlinx.coroutines.future.FutureKt;

public final class MixedDispatchFunction2 implements Function2 {
    /**
     * Values 0 to 4 map to fixed cases. Any other value, including a negative one, runs the
     * CompletableDeferred branch.
     */
    public final int selector;
    public final Object target;

    public MixedDispatchFunction2(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A mismatched target or argument surfaces here as a ClassCastException. A null Boolean or
        // Integer in cases 2 and 4 throws NullPointerException while unboxing.
        switch (this.selector) {
            case 0:
                return LabelRepository.putIntoMap((Map) this.target, (Long) obj, (List) obj2);
            case 1:
                return BorderPageAdapter.onSelectChanged((BorderPageAdapter) this.target, (BorderListFragment) obj, (BorderInfo) obj2);
            case 2:
                return HomeFragment.onGuideFinish((HomeFragment) this.target, ((Boolean) obj).booleanValue(), ((Integer) obj2).intValue());
            case 3:
                return URLParserKt.a((URLBuilder) this.target, (String) obj, (List) obj2);
            case 4:
                return SafeCollector_commonKt.a((SafeCollector) this.target, ((Integer) obj).intValue(), (CoroutineContext.Element) obj2);
            default:
                return FutureKt.c((CompletableDeferred) this.target, obj, (Throwable) obj2);
        }
    }
}
