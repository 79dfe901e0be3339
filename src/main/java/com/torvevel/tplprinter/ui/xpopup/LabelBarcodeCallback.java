/*
 * Holds an owner and two extra objects so one Function1 class can serve two unrelated callbacks,
 * each casting the fields to the types its target needs.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.widget.TextView;

import io.ktor.client.plugins.cache.HttpCacheKt;
import io.ktor.http.content.OutgoingContent;

import kotlin.jvm.functions.Function1;

public final class LabelBarcodeCallback implements Function1 {
    public final int id;
    public final Object first;
    public final Object owner;
    public final Object second;

    public LabelBarcodeCallback(Object owner, Object first, int i, Object second) {
        this.id = i;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Id 0 expects an Integer argument, unboxed to an int and passed with the popup,
                // string array and TextView.
                return LabelBarcodeEditPopup.onPopupItemSelected((LabelBarcodeEditPopup) this.owner, (String[]) this.first, (TextView) this.second, ((Integer) obj).intValue());
            default:
                // Any other id treats owner as OutgoingContent, both extra fields as Function1 and
                // the argument as a String.
                return HttpCacheKt.a((OutgoingContent) this.owner, (Function1) this.first, (Function1) this.second, (String) obj);
        }
    }
}
