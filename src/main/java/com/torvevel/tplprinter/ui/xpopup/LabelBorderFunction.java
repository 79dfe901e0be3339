/*
 * Serves three LabelBorderPopup callbacks through one Function1. Id 0 receives the loaded border
 * list, id 1 a clicked View, and any other id the selected BorderInfo; each call returns its
 * handler's result.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

import com.torvevel.tplprinter.app.data.response.BorderInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LabelBorderFunction implements Function1 {
    public final int id;
    public final LabelBorderPopup popup;

    public LabelBorderFunction(LabelBorderPopup labelBorderPopup, int i) {
        this.id = i;
        this.popup = labelBorderPopup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // The list is passed as a raw List, so its element types are not checked here.
                return LabelBorderPopup.onBorderListLoaded(this.popup, (List) obj);
            case 1:
                return LabelBorderPopup.onViewClick(this.popup, (View) obj);
            default:
                return LabelBorderPopup.onBorderSelected(this.popup, (BorderInfo) obj);
        }
    }
}
