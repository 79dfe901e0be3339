/*
 * Sends focus changes of the serial number fields to LabelTextSerialFragment, with kind choosing
 * which field's handler runs.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

/** Forwards focus changes to the serial text fragment, chosen by kind. */
public final class LabelTextSerialFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final LabelTextSerialFragment fragment;

    public LabelTextSerialFocusListener(LabelTextSerialFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Kind 0 means the prefix field, 1 the start value and any other kind the suffix. z is
        // true when the view gains focus and false when it loses it.
        switch (this.kind) {
            case 0:
                LabelTextSerialFragment.onPrefixFocusChanged(this.fragment, view, z);
                return;
            case 1:
                LabelTextSerialFragment.onStartValueFocusChanged(this.fragment, view, z);
                return;
            default:
                LabelTextSerialFragment.onSuffixFocusChanged(this.fragment, view, z);
                return;
        }
    }
}
