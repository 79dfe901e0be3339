/*
 * Groups eleven LabelPrintPreviewActivity callbacks behind one Function1. They cover copy-count
 * plus and minus, the density, speed and paper-type pickers with their selection results, the
 * speed explanation, the start-print button and the toolbar back press.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import kotlin.jvm.functions.Function1;

public final class LabelPreviewFunction1 implements Function1 {
    public final LabelPrintPreviewActivity activity;
    public final int selector;

    public LabelPreviewFunction1(LabelPrintPreviewActivity labelPrintPreviewActivity, int i) {
        this.selector = i;
        this.activity = labelPrintPreviewActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selectors 3, 4 and 7 are selection results and unbox an Integer index. Selector 2 takes
        // a CustomToolBar, and the rest take the clicked View. Any value above 9 or below 0 runs
        // the reduce-count handler instead of failing.
        switch (this.selector) {
            case 0:
                return LabelPrintPreviewActivity.onPrintCountPlusClick(this.activity, (View) obj);
            case 1:
                return LabelPrintPreviewActivity.onDensityClick(this.activity, (View) obj);
            case 2:
                return LabelPrintPreviewActivity.onToolbarBack(this.activity, (CustomToolBar) obj);
            case 3:
                return LabelPrintPreviewActivity.onDensitySelected(this.activity, ((Integer) obj).intValue());
            case 4:
                return LabelPrintPreviewActivity.onSpeedSelected(this.activity, ((Integer) obj).intValue());
            case 5:
                return LabelPrintPreviewActivity.onSpeedClick(this.activity, (View) obj);
            case 6:
                return LabelPrintPreviewActivity.onSpeedExplainClick(this.activity, (View) obj);
            case 7:
                return LabelPrintPreviewActivity.onPaperTypeSelected(this.activity, ((Integer) obj).intValue());
            case 8:
                return LabelPrintPreviewActivity.onPaperTypeClick(this.activity, (View) obj);
            case 9:
                return LabelPrintPreviewActivity.onStartPrintClick(this.activity, (View) obj);
            default:
                return LabelPrintPreviewActivity.onPrintCountReduceClick(this.activity, (View) obj);
        }
    }
}
