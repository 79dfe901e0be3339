/*
 * Runnable that runs a post-creation step (type 0) or a post-view-setup step (any other type) for
 * the captured games activity, with no argument and no result.
 */
package com.torvevel.tplprinter.ui.activity;

public final class FunGamesTaskRunnable implements Runnable {
    public final int type;
    public final FunGamesActivity activity;

    public FunGamesTaskRunnable(FunGamesActivity funGamesActivity, int i) {
        this.type = i;
        this.activity = funGamesActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FunGamesActivity.afterCreate(this.activity);
                return;
            default:
                FunGamesActivity.afterInitView(this.activity);
                return;
        }
    }
}
