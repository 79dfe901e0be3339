/*
 * Creates LabelMenuFragment1 popups through a Kotlin no-argument function: kind 0 returns the
 * material popup and any other kind the border popup, as whatever object the creator returns.
 */
package com.torvevel.tplprinter.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class LabelMenuSupplier implements Function0 {
    public final int kind;
    public final LabelMenuFragment1 fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LabelMenuFragment1.createMaterialPopup(this.fragment);
            default:
                return LabelMenuFragment1.createBorderPopup(this.fragment);
        }
    }

    public LabelMenuSupplier(LabelMenuFragment1 labelMenuFragment1, int i) {
        this.kind = i;
        this.fragment = labelMenuFragment1;
    }
}
