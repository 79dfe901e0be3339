/*
 * Success and failure callbacks for a product manual document request, sharing one class, with the
 * captured string carried into either handler. Parameter order decides the case: activity then
 * string makes the download handler, and string then activity makes the failure handler, which
 * expects a Throwable.
 */
package com.torvevel.tplprinter.ui.activity;

import kotlin.jvm.functions.Function1;

public final class ProductManualCallbackFunction implements Function1 {
    public final int type;
    public final ProductManualActivity activity;
    public final String text;

    public ProductManualCallbackFunction(ProductManualActivity productManualActivity, String str) {
        this.type = 0;
        this.activity = productManualActivity;
        this.text = str;
    }

    public ProductManualCallbackFunction(String str, ProductManualActivity productManualActivity) {
        this.type = 1;
        this.text = str;
        this.activity = productManualActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                return ProductManualActivity.onDocumentDownloaded(this.activity, this.text, str);
            default:
                return ProductManualActivity.onDocumentDownloadFailed(this.text, this.activity, (Throwable) obj);
        }
    }
}
