/*
 * Feeds DocumentFragment its parse errors, upload results, parse results and the view click entry
 * through one Kotlin single-argument function type. Each kind casts the argument to the type its
 * handler expects, and a mismatch throws ClassCastException. Kinds 0 to 2 are fixed, while 3 and
 * any other value reach the click entry handler. Whatever the handler returns goes back to the
 * invoker.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import com.torvevel.tplprinter.app.data.bean.DocumentParseBean;
import com.torvevel.tplprinter.app.data.bean.DocumentUploadBean;

import kotlin.jvm.functions.Function1;

public final class DocumentFragmentCallback implements Function1 {
    public final int kind;
    public final DocumentFragment fragment;

    public DocumentFragmentCallback(DocumentFragment documentFragment, int i) {
        this.kind = i;
        this.fragment = documentFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DocumentFragment.onParseError(this.fragment, (Throwable) obj);
            case 1:
                return DocumentFragment.onUploadFileResult(this.fragment, (DocumentUploadBean) obj);
            case 2:
                return DocumentFragment.onParseResult(this.fragment, (DocumentParseBean) obj);
            default:
                return DocumentFragment.onBindViewClickEntry(this.fragment, (View) obj);
        }
    }
}
