/*
 * Runnable with two actions for the picture printing screen. Type 0 reports a failed print, and
 * any other value runs the picture-shown handler; both receive only the captured activity.
 */
package com.torvevel.tplprinter.ui.activity;

public final class PicturePrintTaskRunnable implements Runnable {
    public final int type;
    public final PicturePrintActivity activity;

    public PicturePrintTaskRunnable(PicturePrintActivity picturePrintActivity, int i) {
        this.type = i;
        this.activity = picturePrintActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PicturePrintActivity$toPrintPicture$1.onPrintFailure(this.activity);
                return;
            default:
                PicturePrintActivity.onPictureShown(this.activity);
                return;
        }
    }
}
