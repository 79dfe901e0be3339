/*
 * Runnable for two deferred document-screen actions: type 0 runs the pager lifecycle check, and
 * any other value runs the batch-delete visibility refresh.
 */
package com.torvevel.tplprinter.ui.activity;

public final class DocumentTaskRunnable implements Runnable {
    /**
     * Fixed at construction, so each instance always performs the same action.
     */
    public final int type;
    public final DocumentActivity activity;

    public DocumentTaskRunnable(DocumentActivity documentActivity, int i) {
        this.type = i;
        this.activity = documentActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DocumentActivity.runPagerLifecycleCheck(this.activity);
                return;
            default:
                DocumentActivity.runBatchDeleteVisibleRefresh(this.activity);
                return;
        }
    }
}
