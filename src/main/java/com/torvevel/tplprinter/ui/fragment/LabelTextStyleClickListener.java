/*
 * Links the text style screen's bold, italic, underline and alignment buttons to
 * LabelTextStyleFragment, passing the binding, the fragment and the clicked view on every click.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import com.torvevel.tplprinter.databinding.FragmentLabelTextStyleBinding;

/** Forwards clicks to the text style fragment, chosen by kind. */
public final class LabelTextStyleClickListener implements View.OnClickListener {
    public final int kind;

    public final FragmentLabelTextStyleBinding binding;

    public final LabelTextStyleFragment fragment;

    /**
     * Takes kind first, then the binding and the fragment.
     */
    public LabelTextStyleClickListener(int i, FragmentLabelTextStyleBinding fragmentLabelTextStyleBinding, LabelTextStyleFragment labelTextStyleFragment) {
        this.kind = i;
        this.binding = fragmentLabelTextStyleBinding;
        this.fragment = labelTextStyleFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is bold, 1 italic and 2 underline. Any other value, whether 3 or more or negative,
        // goes to alignment.
        switch (this.kind) {
            case 0:
                LabelTextStyleFragment.onBoldClick(this.binding, this.fragment, view);
                return;
            case 1:
                LabelTextStyleFragment.onItalicClick(this.binding, this.fragment, view);
                return;
            case 2:
                LabelTextStyleFragment.onUnderlineClick(this.binding, this.fragment, view);
                return;
            default:
                LabelTextStyleFragment.onAlignClick(this.binding, this.fragment, view);
                return;
        }
    }
}
