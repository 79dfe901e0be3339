/*
 * Routes three OperatingInstructionsActivity callbacks through one Function1: the loaded guide
 * list for selector 0, the toolbar back press for 1, and otherwise the product manual result as an
 * unboxed Boolean.
 */
package com.torvevel.tplprinter.ui.activity;

import com.torvevel.common.view.widget.CustomToolBar;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OperatingInstructionsFunction1 implements Function1 {
    public final OperatingInstructionsActivity activity;
    public final int selector;

    public OperatingInstructionsFunction1(OperatingInstructionsActivity operatingInstructionsActivity, int i) {
        this.selector = i;
        this.activity = operatingInstructionsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Because the default branch unboxes, a null Boolean reaching it throws
        // NullPointerException before the handler runs.
        switch (this.selector) {
            case 0:
                return OperatingInstructionsActivity.onOperationGuideLoaded(this.activity, (List) obj);
            case 1:
                return OperatingInstructionsActivity.onBackClick(this.activity, (CustomToolBar) obj);
            default:
                return OperatingInstructionsActivity.onProductManualResult(this.activity, ((Boolean) obj).booleanValue());
        }
    }
}
