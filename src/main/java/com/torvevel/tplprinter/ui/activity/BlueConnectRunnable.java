/*
 * Lets an API that takes a Runnable trigger one of two BlueConnectActivity actions: finishRefresh
 * for selector 0, or finishActivity for any other value.
 */
package com.torvevel.tplprinter.ui.activity;

public final class BlueConnectRunnable implements Runnable {
    public final BlueConnectActivity activity;
    public final int selector;

    public BlueConnectRunnable(BlueConnectActivity blueConnectActivity, int i) {
        this.selector = i;
        this.activity = blueConnectActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                BlueConnectActivity.finishRefresh(this.activity);
                return;
            default:
                BlueConnectActivity.finishActivity(this.activity);
                return;
        }
    }
}
