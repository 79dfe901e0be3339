/*
 * Runnable carrying one of four outcomes of loading or printing a document. The type picks the
 * handler, and run calls it with the captured activity. Values 0 and 1 cover the load result, 2 a
 * print failure, and any other value print success.
 */
package com.torvevel.tplprinter.ui.activity;

public final class DocumentPrintTaskRunnable implements Runnable {
    public final int type;
    public final DocumentPrintActivity activity;

    public DocumentPrintTaskRunnable(DocumentPrintActivity documentPrintActivity, int i) {
        this.type = i;
        this.activity = documentPrintActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DocumentPrintActivity$initData$2.onDocumentLoaded(this.activity);
                return;
            case 1:
                DocumentPrintActivity$initData$2.onDocumentLoadFailed(this.activity);
                return;
            case 2:
                DocumentPrintActivity$toPrint$1.onPrintFailure(this.activity);
                return;
            // Any type other than 0 to 2, including negatives, reaches the success handler.
            default:
                DocumentPrintActivity$toPrint$1.onPrintSuccess(this.activity);
                return;
        }
    }
}
