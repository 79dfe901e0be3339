/*
 * Handles a CompoundButton's checked change in one of two ways. Kind 0 reports it to
 * LabelTextStyleFragment as an invert toggle, and any other kind relays it to the listeners stored
 * on a Chip.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

/** Forwards checked changes to the text style fragment or to a chip's listeners, chosen by kind. */
public final class LabelTextStyleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public LabelTextStyleCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean z) {
        switch (this.kind) {
            case 0:
                LabelTextStyleFragment.onInvertChanged((LabelTextStyleFragment) this.target, button, z);
                return;
            default:
                // Two listeners are relayed in order: first the MaterialCheckable one in g with
                // the chip as source, then the CompoundButton one in f with the button that fired.
                // Either may be null and is then skipped.
                Chip chip = (Chip) this.target;
                MaterialCheckable.OnCheckedChangeListener onCheckedChangeListener = chip.g;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(chip, z);
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener2 = chip.f;
                if (onCheckedChangeListener2 != null) {
                    onCheckedChangeListener2.onCheckedChanged(button, z);
                    return;
                }
                return;
        }
    }
}
