/*
 * Adapts two IndustryTemplateActivity handlers to one Kotlin single-argument function type. The
 * kind set in the constructor picks the handler. Kind 0 casts the argument to CustomToolBar for
 * the back handler. Any other kind casts it to List for the category handler.
 */
package com.torvevel.tplprinter.ui.activity;

import com.torvevel.common.view.widget.CustomToolBar;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndustryTemplateActivityCallback implements Function1 {
    public final int kind;
    public final IndustryTemplateActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                return IndustryTemplateActivity.onBackClicked(this.activity, (CustomToolBar) p);
            default:
                return IndustryTemplateActivity.onCategoryListChanged(this.activity, (List) p);
        }
    }

    public IndustryTemplateActivityCallback(IndustryTemplateActivity industryTemplateActivity, int i) {
        this.kind = i;
        this.activity = industryTemplateActivity;
    }
}
