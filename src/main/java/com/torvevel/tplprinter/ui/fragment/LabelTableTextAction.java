/*
 * Maps the table text screen's font size and typeface controls onto LabelTableTextFragment. Kind 0
 * shrinks the font size, 1 grows it, and any other kind goes to the typeface click handler, each
 * call getting the binding, the fragment and the view.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import com.torvevel.tplprinter.databinding.FragmentLabelTableTextBinding;

import kotlin.jvm.functions.Function1;

/** Forwards a view callback to the table text fragment, chosen by kind. */
public final class LabelTableTextAction implements Function1 {
    public final int kind;

    public final FragmentLabelTableTextBinding binding;

    public final LabelTableTextFragment fragment;

    public LabelTableTextAction(FragmentLabelTableTextBinding fragmentLabelTableTextBinding, LabelTableTextFragment labelTableTextFragment, int i) {
        this.kind = i;
        this.binding = fragmentLabelTableTextBinding;
        this.fragment = labelTableTextFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The handler's return value is passed back unchanged as the Function1 result. The
        // argument must be a View or the cast fails.
        switch (this.kind) {
            case 0:
                return LabelTableTextFragment.onFontSizeDecrease(this.binding, this.fragment, (View) obj);
            case 1:
                return LabelTableTextFragment.onFontSizeIncrease(this.binding, this.fragment, (View) obj);
            default:
                return LabelTableTextFragment.onTypefaceClick(this.binding, this.fragment, (View) obj);
        }
    }
}
