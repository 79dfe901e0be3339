/*
 * Sends clicks from the multi-format scan screen to one of two static handlers on the activity,
 * chosen by the type fixed at construction.
 */
package com.torvevel.barcode.view.activity;

import android.view.View;

//多格式扫描 页
public final class MultiFormatScanClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final MultiFormatScanActivity activity;

    public MultiFormatScanClickListener(MultiFormatScanActivity multiFormatScanActivity, int i) {
        this.type = i;
        this.activity = multiFormatScanActivity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 closes. Any other value, negative ones included, falls through to the add-image
        // handler.
        switch (this.type) {
            case 0:
                MultiFormatScanActivity.onCloseClick(this.activity, view);
                return;
            default:
                MultiFormatScanActivity.onAddImageClick(this.activity, view);
                return;
        }
    }
}
