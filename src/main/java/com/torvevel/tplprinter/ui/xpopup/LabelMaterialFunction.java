/*
 * Receives the outcome of loading material types for LabelMaterialPopup. Id 0 takes the loaded
 * List, while any other id takes a Throwable for the failure handler; each call returns its
 * handler's result.
 */
package com.torvevel.tplprinter.ui.xpopup;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LabelMaterialFunction implements Function1 {
    public final int id;
    public final LabelMaterialPopup popup;

    public LabelMaterialFunction(LabelMaterialPopup labelMaterialPopup, int i) {
        this.id = i;
        this.popup = labelMaterialPopup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return LabelMaterialPopup.onMaterialTypesLoaded(this.popup, (List) obj);
            default:
                return LabelMaterialPopup.onMaterialLoadFailed(this.popup, (Throwable) obj);
        }
    }
}
