/*
 * Routes six kinds of preview-screen events through one Function1: loading state, page index,
 * loaded page list, toolbar setup and two click sources. The argument is cast to the type each
 * case expects, and the handler's return value is passed back.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DocumentPreviewFunction implements Function1 {
    public final int type;
    public final DocumentPreviewActivity activity;

    public DocumentPreviewFunction(DocumentPreviewActivity documentPreviewActivity, int i) {
        this.type = i;
        this.activity = documentPreviewActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Boolean and Integer stay boxed in these cases, so a null argument is not
                // rejected here; it is passed through to the handler.
                return DocumentPreviewActivity.onLoadingChanged(this.activity, (Boolean) obj);
            case 1:
                return DocumentPreviewActivity.onPageChanged(this.activity, (Integer) obj);
            case 2:
                return DocumentPreviewActivity.onPagesLoaded(this.activity, (List) obj);
            case 3:
                return DocumentPreviewActivity.setupToolBar(this.activity, (CustomToolBar) obj);
            case 4:
                return DocumentPreviewActivity.onViewClicked(this.activity, (View) obj);
            default:
                return DocumentPreviewActivity.onExtraViewClicked(this.activity, (View) obj);
        }
    }
}
