/*
 * Gives the table content fragment Kotlin callbacks: kind 0 treats the argument as a selected
 * index, and any other kind treats it as a clicked View.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Forwards a callback to the table content fragment, chosen by kind. */
public final class LabelTableContentAction implements Function1 {
    public final int kind;
    public final LabelTableContentFragment fragment;

    public LabelTableContentAction(LabelTableContentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                // The argument is unboxed, so kind 0 needs a non-null Integer.
                return LabelTableContentFragment.onItemSelected(this.fragment, ((Integer) p).intValue());
            default:
                return LabelTableContentFragment.onViewClick(this.fragment, (View) p);
        }
    }
}
