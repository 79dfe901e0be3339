/*
 * Relays RadioGroup check changes from LabelLineEditPopup to its static handlers, passing the
 * group and the checked button id. Listener id 0 handles the line type group and any other id the
 * line direction group.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.widget.RadioGroup;

public final class LabelLineCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int id;
    public final LabelLineEditPopup popup;

    public LabelLineCheckListener(LabelLineEditPopup labelLineEditPopup, int i) {
        this.id = i;
        this.popup = labelLineEditPopup;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.id) {
            case 0:
                LabelLineEditPopup.onLineTypeChanged(this.popup, radioGroup, i);
                return;
            default:
                LabelLineEditPopup.onLineDirectionChanged(this.popup, radioGroup, i);
                return;
        }
    }
}
