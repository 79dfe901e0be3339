/*
 * Forwards RadioGroup check changes to handlers on two different screens, keyed by id. Ids 0 and 1
 * go to LabelGraphEditPopup for shape type and line type, and any other id goes to
 * LabelTextStyleFragment for alignment.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.widget.RadioGroup;

import androidx.lifecycle.LifecycleOwner;

import com.torvevel.tplprinter.ui.fragment.LabelTextStyleFragment;

public final class LabelGraphCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int id;
    /**
     * Typed as LifecycleOwner so it can hold either host. It must be a LabelGraphEditPopup for ids
     * 0 and 1 and a LabelTextStyleFragment otherwise, or the cast fails.
     */
    public final LifecycleOwner owner;

    public LabelGraphCheckListener(LifecycleOwner lifecycleOwner, int i) {
        this.id = i;
        this.owner = lifecycleOwner;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.id) {
            case 0:
                LabelGraphEditPopup.onTypeChecked((LabelGraphEditPopup) this.owner, radioGroup, i);
                return;
            case 1:
                LabelGraphEditPopup.onLineTypeChecked((LabelGraphEditPopup) this.owner, radioGroup, i);
                return;
            default:
                LabelTextStyleFragment.onAlignChecked((LabelTextStyleFragment) this.owner, radioGroup, i);
                return;
        }
    }
}
