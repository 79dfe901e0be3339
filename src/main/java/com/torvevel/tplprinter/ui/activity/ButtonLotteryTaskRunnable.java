/*
 * Runnable that runs one of two follow-up actions for the button lottery activity: type 0 handles
 * a failed send to the printer, and any other value runs the unsupported-dialog task.
 */
package com.torvevel.tplprinter.ui.activity;

public final class ButtonLotteryTaskRunnable implements Runnable {
    public final int type;
    public final ButtonLotteryActivity activity;

    public ButtonLotteryTaskRunnable(ButtonLotteryActivity buttonLotteryActivity, int i) {
        this.type = i;
        this.activity = buttonLotteryActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ButtonLotteryActivity$sendDataToPrinter$1.onSendFailure(this.activity);
                return;
            default:
                ButtonLotteryActivity.runUnsupportedDialogTask(this.activity);
                return;
        }
    }
}
