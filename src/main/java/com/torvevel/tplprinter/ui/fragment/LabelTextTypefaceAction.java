/*
 * Gives the typeface fragment two Kotlin callbacks: kind 0 takes a changed LabelElement, and any
 * other kind takes a selected typeface name as a String.
 */
package com.torvevel.tplprinter.ui.fragment;

import ja.burhanrashid52.photoeditor.model.LabelElement;

import kotlin.jvm.functions.Function1;

/** Forwards a callback to the typeface fragment, chosen by kind. */
public final class LabelTextTypefaceAction implements Function1 {
    public final int kind;
    public final LabelTextTypefaceFragment fragment;

    public LabelTextTypefaceAction(LabelTextTypefaceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        // The argument is cast without a check, so passing the other kind's type fails with a
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return LabelTextTypefaceFragment.onLabelElementChanged(this.fragment, (LabelElement) p);
            default:
                return LabelTextTypefaceFragment.onTypefaceSelected(this.fragment, (String) p);
        }
    }
}
