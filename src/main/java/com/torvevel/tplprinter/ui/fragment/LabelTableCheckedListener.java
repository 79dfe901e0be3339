/*
 * Routes a RadioGroup selection to one of two table editing screens. Kind 0 sends it to the style
 * fragment's line type handler and any other kind to the text fragment's alignment handler, each
 * receiving the binding, the fragment, the group and the checked id.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.torvevel.common.view.fragment.BaseFragment;
import com.torvevel.tplprinter.databinding.FragmentLabelTableStyleBinding;
import com.torvevel.tplprinter.databinding.FragmentLabelTableTextBinding;

/** Forwards radio group changes to a table fragment, chosen by kind. */
public final class LabelTableCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Binding and fragment are held under their base types so one class serves both screens.
     * onCheckedChanged casts them back per kind, and a pairing that does not match kind fails
     * there.
     */
    public final int kind;
    public final ViewBinding binding;
    public final BaseFragment fragment;

    public LabelTableCheckedListener(ViewBinding binding, BaseFragment fragment, int i) {
        this.kind = i;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.kind) {
            case 0:
                LabelTableStyleFragment.onLineTypeChecked((FragmentLabelTableStyleBinding) this.binding, (LabelTableStyleFragment) this.fragment, radioGroup, checkedId);
                return;
            default:
                LabelTableTextFragment.onAlignChecked((FragmentLabelTableTextBinding) this.binding, (LabelTableTextFragment) this.fragment, radioGroup, checkedId);
                return;
        }
    }
}
