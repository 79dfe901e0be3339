/*
 * Stores a string path into the DocumentBean captured at construction: kind 0 passes it to
 * setBeanUriPath and any other kind to setBeanParsedPdfPath. The argument is cast to String, so
 * another type throws ClassCastException.
 */
package com.torvevel.tplprinter.ui.fragment;

import com.torvevel.tplprinter.app.data.bean.DocumentBean;

import kotlin.jvm.functions.Function1;

public final class DocumentBeanCallback implements Function1 {
    public final int kind;
    public final DocumentBean bean;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DocumentFragment.setBeanUriPath(this.bean, (String) obj);
            default:
                return DocumentFragment.setBeanParsedPdfPath(this.bean, (String) obj);
        }
    }

    public DocumentBeanCallback(DocumentBean documentBean, int i) {
        this.kind = i;
        this.bean = documentBean;
    }
}
