package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

/** Forwards focus changes to the text content fragment. */
public final class LabelTextContentFocusListener implements View.OnFocusChangeListener {
    public LabelTextContentFocusListener() {
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Holds no state; the handler gets only the view and whether it gained focus.
        LabelTextContentFragment.onEditTextFocusChanged(view, z);
    }
}
