/*
 * Runs one of two LabelEditFragment tasks as a Runnable: kind 0 fixes the vertical ruler direction
 * and any other kind runs the deferred update, with nothing returned to the caller.
 */
package com.torvevel.tplprinter.ui.fragment;

public final class LabelEditFragmentRunnable implements Runnable {
    public final int kind;
    public final LabelEditFragment fragment;

    public LabelEditFragmentRunnable(LabelEditFragment labelEditFragment, int i) {
        this.kind = i;
        this.fragment = labelEditFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LabelEditFragment.fixVerticalRulerDirection(this.fragment);
                return;
            default:
                LabelEditFragment.runDeferredUpdate(this.fragment);
                return;
        }
    }
}
