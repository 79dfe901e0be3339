/*
 * Offers two LabelActivity operations as a Function0 and returns the chosen method's result:
 * selector 0 runs the pending action, and any other value clears the label elements.
 */
package com.torvevel.tplprinter.ui.activity;

import kotlin.jvm.functions.Function0;

public final class LabelSupplier implements Function0 {
    public final LabelActivity activity;
    public final int selector;

    public LabelSupplier(LabelActivity labelActivity, int i) {
        this.selector = i;
        this.activity = labelActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return LabelActivity.runPendingAction(this.activity);
            default:
                return LabelActivity.clearLabelElements(this.activity);
        }
    }
}
