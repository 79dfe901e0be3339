/*
 * Routes view clicks from LabelSavePopup through one Function1. Id 0 discards, id 1 saves and any
 * other id cancels; each handler gets the popup and the clicked View and its result is returned.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LabelSaveFunction implements Function1 {
    public final int id;
    public final LabelSavePopup popup;

    public LabelSaveFunction(LabelSavePopup labelSavePopup, int i) {
        this.id = i;
        this.popup = labelSavePopup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return LabelSavePopup.onDiscardClick(this.popup, (View) obj);
            case 1:
                return LabelSavePopup.onSaveClick(this.popup, (View) obj);
            default:
                return LabelSavePopup.onCancelClick(this.popup, (View) obj);
        }
    }
}
