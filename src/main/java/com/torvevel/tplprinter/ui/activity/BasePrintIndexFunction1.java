/*
 * Wraps three BasePrintActivity selection callbacks that take an index into a list captured at
 * construction, passing the list, the activity and the unboxed index.
 */
package com.torvevel.tplprinter.ui.activity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BasePrintIndexFunction1 implements Function1 {
    public final BasePrintActivity activity;
    /**
     * Stored by reference, so each call hands the handler the list as it stands at that moment.
     */
    public final List items;
    public final int selector;

    public BasePrintIndexFunction1(List list, BasePrintActivity basePrintActivity, int i) {
        this.selector = i;
        this.items = list;
        this.activity = basePrintActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 2, or any value other than 0 and 1, selects the speed handler.
        switch (this.selector) {
            case 0:
                return BasePrintActivity.handlePrintDensitySelected(this.items, this.activity, ((Integer) obj).intValue());
            case 1:
                return BasePrintActivity.handleLabelSizeSelected(this.items, this.activity, ((Integer) obj).intValue());
            default:
                return BasePrintActivity.handleSpeedSelected(this.items, this.activity, ((Integer) obj).intValue());
        }
    }
}
