/*
 * One-argument callback for the document screen with two behaviors. Type 0 treats the argument as
 * a clicked View, and any other type treats it as the toolbar to set up.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import kotlin.jvm.functions.Function1;

public final class DocumentViewFunction implements Function1 {
    public final int type;
    public final DocumentActivity activity;

    public DocumentViewFunction(DocumentActivity documentActivity, int i) {
        this.type = i;
        this.activity = documentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return DocumentActivity.onViewClicked(this.activity, (View) obj);
            default:
                return DocumentActivity.setupToolBar(this.activity, (CustomToolBar) obj);
        }
    }
}
