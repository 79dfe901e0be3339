/*
 * Turns clicks on the table text screen's style buttons into calls on LabelTableTextFragment,
 * passing the binding, the fragment and the clicked view.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import com.torvevel.tplprinter.databinding.FragmentLabelTableTextBinding;

/** Forwards clicks to the table text fragment, chosen by kind. */
public final class LabelTableTextClickListener implements View.OnClickListener {
    public final int kind;

    public final FragmentLabelTableTextBinding binding;

    public final LabelTableTextFragment fragment;

    /**
     * Kind comes last in the parameter list but is stored first, and it is fixed for the
     * listener's life.
     */
    public LabelTableTextClickListener(FragmentLabelTableTextBinding fragmentLabelTableTextBinding, LabelTableTextFragment labelTableTextFragment, int i) {
        this.kind = i;
        this.binding = fragmentLabelTableTextBinding;
        this.fragment = labelTableTextFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 goes to bold, 1 to italic and 2 to underline. Any other value, whether 3 or more
        // or negative, goes to strike.
        switch (this.kind) {
            case 0:
                LabelTableTextFragment.onBoldClick(this.binding, this.fragment, view);
                return;
            case 1:
                LabelTableTextFragment.onItalicClick(this.binding, this.fragment, view);
                return;
            case 2:
                LabelTableTextFragment.onUnderlineClick(this.binding, this.fragment, view);
                return;
            default:
                LabelTableTextFragment.onStrikeClick(this.binding, this.fragment, view);
                return;
        }
    }
}
