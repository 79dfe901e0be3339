/*
 * Wraps the text style screen's font size and letter spacing controls as Kotlin callbacks on
 * LabelTextStyleFragment.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import com.torvevel.tplprinter.databinding.FragmentLabelTextStyleBinding;

import kotlin.jvm.functions.Function1;

/** Forwards a view callback to the text style fragment, chosen by kind. */
public final class LabelTextStyleAction implements Function1 {
    public final int kind;

    public final LabelTextStyleFragment fragment;

    public final FragmentLabelTextStyleBinding binding;

    /**
     * Takes kind first, then the binding and the fragment.
     */
    public LabelTextStyleAction(int i, FragmentLabelTextStyleBinding fragmentLabelTextStyleBinding, LabelTextStyleFragment labelTextStyleFragment) {
        this.kind = i;
        this.fragment = labelTextStyleFragment;
        this.binding = fragmentLabelTextStyleBinding;
    }

    /**
     * Fixes kind at 2, which reaches the default branch, so instances made this way always run the
     * letter spacing handler.
     */
    public LabelTextStyleAction(FragmentLabelTextStyleBinding fragmentLabelTextStyleBinding, LabelTextStyleFragment labelTextStyleFragment) {
        this.kind = 2;
        this.binding = fragmentLabelTextStyleBinding;
        this.fragment = labelTextStyleFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 lowers the font size and 1 raises it; any other value, 2 included, handles letter
        // spacing. The result is the handler's return value.
        switch (this.kind) {
            case 0:
                return LabelTextStyleFragment.onFontSizeDecrease(this.binding, this.fragment, (View) obj);
            case 1:
                return LabelTextStyleFragment.onFontSizeIncrease(this.binding, this.fragment, (View) obj);
            default:
                return LabelTextStyleFragment.onLetterSpacingClick(this.binding, this.fragment, (View) obj);
        }
    }
}
