/*
 * Turns table style controls into Kotlin callbacks on LabelTableStyleFragment. Kinds 0 and 1 lower
 * and raise line width, 2 and 3 lower and raise row height, and any other kind goes to the column
 * width click handler. Each call passes the binding, the fragment and the view, and returns
 * whatever the fragment's handler returns.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import com.torvevel.tplprinter.databinding.FragmentLabelTableStyleBinding;

import kotlin.jvm.functions.Function1;

/** Forwards a view callback to the table style fragment, chosen by kind. */
public final class LabelTableStyleAction implements Function1 {
    public final int kind;
    public final FragmentLabelTableStyleBinding binding;
    public final LabelTableStyleFragment fragment;

    /**
     * Parameters come as binding, fragment, kind, and kind is fixed for the instance's life.
     */
    public LabelTableStyleAction(FragmentLabelTableStyleBinding binding, LabelTableStyleFragment fragment, int i) {
        this.kind = i;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        // Each case sits in its own block so the same local names can be declared again; copying
        // the fields into locals does not change the call.
        switch (this.kind) {
            case 0:
                {
                    LabelTableStyleFragment fragment = this.fragment;
                    FragmentLabelTableStyleBinding binding = this.binding;
                    return LabelTableStyleFragment.onLineWidthDecrease(binding, fragment, (View) p);
                }
            case 1:
                {
                    LabelTableStyleFragment fragment = this.fragment;
                    FragmentLabelTableStyleBinding binding = this.binding;
                    return LabelTableStyleFragment.onLineWidthIncrease(binding, fragment, (View) p);
                }
            case 2:
                {
                    LabelTableStyleFragment fragment = this.fragment;
                    FragmentLabelTableStyleBinding binding = this.binding;
                    return LabelTableStyleFragment.onRowHeightDecrease(binding, fragment, (View) p);
                }
            case 3:
                {
                    LabelTableStyleFragment fragment = this.fragment;
                    FragmentLabelTableStyleBinding binding = this.binding;
                    return LabelTableStyleFragment.onRowHeightIncrease(binding, fragment, (View) p);
                }
            // Kind 4 and any value outside 0 to 3 land here.
            default:
                {
                    LabelTableStyleFragment fragment = this.fragment;
                    FragmentLabelTableStyleBinding binding = this.binding;
                    return LabelTableStyleFragment.onColumnWidthClick(binding, fragment, (View) p);
                }
        }
    }
}
