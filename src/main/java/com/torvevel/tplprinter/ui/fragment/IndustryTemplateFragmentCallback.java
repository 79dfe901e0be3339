/*
 * Delivers loaded data to IndustryTemplateFragment through one Kotlin single-argument function
 * type. Kind 0 passes a category List, kind 1 a Pair for a template page, and 2 or any higher
 * value a LabelGroup. The argument is cast to the type its kind expects, so a mismatch throws
 * ClassCastException.
 */
package com.torvevel.tplprinter.ui.fragment;

import ja.burhanrashid52.photoeditor.model.LabelGroup;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class IndustryTemplateFragmentCallback implements Function1 {
    public final int kind;
    public final IndustryTemplateFragment fragment;

    public IndustryTemplateFragmentCallback(IndustryTemplateFragment industryTemplateFragment, int i) {
        this.kind = i;
        this.fragment = industryTemplateFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return IndustryTemplateFragment.handleCategoryList(this.fragment, (List) obj);
            case 1:
                return IndustryTemplateFragment.handleTemplatePage(this.fragment, (Pair) obj);
            default:
                return IndustryTemplateFragment.handleLabelGroup(this.fragment, (LabelGroup) obj);
        }
    }
}
