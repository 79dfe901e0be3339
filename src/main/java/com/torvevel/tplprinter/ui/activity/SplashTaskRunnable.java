/*
 * Runnable for the splash screen that calls a step after view setup for type 0, or after data
 * setup for any other type, passing only the captured activity.
 */
package com.torvevel.tplprinter.ui.activity;

public final class SplashTaskRunnable implements Runnable {
    public final int type;
    public final SplashActivity activity;

    public SplashTaskRunnable(SplashActivity splashActivity, int i) {
        this.type = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SplashActivity.afterInitView(this.activity);
                return;
            default:
                SplashActivity.afterInitData(this.activity);
                return;
        }
    }
}
