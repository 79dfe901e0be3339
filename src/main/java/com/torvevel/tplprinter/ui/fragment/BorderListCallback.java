/*
 * Passes a border list and a flag for whether more items exist to BorderListFragment. Kind 0 goes
 * to the load-more handler and any other kind to the full-list handler.
 */
package com.torvevel.tplprinter.ui.fragment;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class BorderListCallback implements Function2 {
    public final int kind;
    public final BorderListFragment fragment;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        List borderList = (List) obj;
        // Both casts run before the switch, so either branch fails on a non-List first argument,
        // and a null second argument throws NullPointerException when unboxed.
        boolean hasMore = (Boolean) obj2;
        switch (kind) {
            case 0:
                return BorderListFragment.handleLoadMoreResult(this.fragment, borderList, hasMore);
            default:
                return BorderListFragment.handleBorderListResult(this.fragment, borderList, hasMore);
        }
    }

    public BorderListCallback(BorderListFragment borderListFragment, int i) {
        this.kind = i;
        this.fragment = borderListFragment;
    }
}
