/*
 * A Runnable that performs one of two print-direction layout steps on LabelPrintPreviewActivity:
 * updateDirectionVisibility for selector 0, otherwise applyDirectionButtonWidths.
 */
package com.torvevel.tplprinter.ui.activity;

public final class LabelPreviewRunnable implements Runnable {
    public final LabelPrintPreviewActivity activity;
    public final int selector;

    public LabelPreviewRunnable(LabelPrintPreviewActivity labelPrintPreviewActivity, int i) {
        this.selector = i;
        this.activity = labelPrintPreviewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // No cast is needed, because the field is already typed as the concrete activity.
        switch (this.selector) {
            case 0:
                LabelPrintPreviewActivity.updateDirectionVisibility(this.activity);
                return;
            default:
                LabelPrintPreviewActivity.applyDirectionButtonWidths(this.activity);
                return;
        }
    }
}
