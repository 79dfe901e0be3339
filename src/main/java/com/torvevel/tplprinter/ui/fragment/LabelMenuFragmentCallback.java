/*
 * Passes a selected string to LabelMenuFragment1: kind 0 hands it to the border selection handler
 * and any other kind to the material selection handler. The argument is cast to String, so other
 * types throw ClassCastException.
 */
package com.torvevel.tplprinter.ui.fragment;

import kotlin.jvm.functions.Function1;

public final class LabelMenuFragmentCallback implements Function1 {
    public final int kind;
    public final LabelMenuFragment1 fragment;

    public LabelMenuFragmentCallback(LabelMenuFragment1 labelMenuFragment1, int i) {
        this.kind = i;
        this.fragment = labelMenuFragment1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LabelMenuFragment1.onBorderSelected(this.fragment, (String) obj);
            default:
                return LabelMenuFragment1.onMaterialSelected(this.fragment, (String) obj);
        }
    }
}
