/*
 * A Runnable that performs one of two layout steps for BasePrintActivity's print-direction
 * controls, chosen at construction.
 */
package com.torvevel.tplprinter.ui.activity;

public final class BasePrintRunnable implements Runnable {
    public final BasePrintActivity activity;
    public final int selector;

    public BasePrintRunnable(BasePrintActivity basePrintActivity, int i) {
        this.selector = i;
        this.activity = basePrintActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects the visibility step; every other value lays out the direction buttons.
        switch (this.selector) {
            case 0:
                BasePrintActivity.applyPrintDirectionVisibility(this.activity);
                return;
            default:
                BasePrintActivity.layoutDirectionButtons(this.activity);
                return;
        }
    }
}
