/*
 * Wraps two no-argument DocumentFragment actions as Kotlin functions: kind 0 cancels the parse job
 * and any other kind runs the delete-confirmed handler, with the handler's value returned to the
 * invoker.
 */
package com.torvevel.tplprinter.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class DocumentFragmentSupplier implements Function0 {
    public final int kind;
    public final DocumentFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DocumentFragment.cancelParseJob(this.fragment);
            default:
                return DocumentFragment.onDeleteConfirmed(this.fragment);
        }
    }

    public DocumentFragmentSupplier(DocumentFragment documentFragment, int i) {
        this.kind = i;
        this.fragment = documentFragment;
    }
}
