/*
 * Pairs a LabelGraphEditPopup with its view binding so clicks on two controls reach static
 * handlers that need both. Id 0 routes to the corner-radius handler and any other id to the
 * line-width handler.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

import com.torvevel.tplprinter.databinding.XpopupLabelGraphEditBinding;

import kotlin.jvm.functions.Function1;

public final class LabelGraphEditFunction implements Function1 {
    public final int id;
    public final XpopupLabelGraphEditBinding binding;
    public final LabelGraphEditPopup popup;

    public LabelGraphEditFunction(XpopupLabelGraphEditBinding xpopupLabelGraphEditBinding, LabelGraphEditPopup labelGraphEditPopup, int i) {
        this.id = i;
        this.binding = xpopupLabelGraphEditBinding;
        this.popup = labelGraphEditPopup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // The binding is passed first and the popup second, the reverse of the
                // constructor's order. The argument must be a View or the cast throws.
                LabelGraphEditPopup labelGraphEditPopup = this.popup;
                return LabelGraphEditPopup.onCornerRadiusClick(this.binding, labelGraphEditPopup, (View) obj);
            default:
                LabelGraphEditPopup labelGraphEditPopup2 = this.popup;
                return LabelGraphEditPopup.onLineWidthClick(this.binding, labelGraphEditPopup2, (View) obj);
        }
    }
}
