/*
 * Wraps two IndustryTemplateActivity actions as a Function0 for APIs that take a no-argument
 * callback: onNetworkErrorRetry for selector 0, otherwise dismissLoading.
 */
package com.torvevel.tplprinter.ui.activity;

import kotlin.jvm.functions.Function0;

public final class IndustryTemplateSupplier implements Function0 {
    public final IndustryTemplateActivity activity;
    public final int selector;

    public IndustryTemplateSupplier(IndustryTemplateActivity industryTemplateActivity, int i) {
        this.selector = i;
        this.activity = industryTemplateActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return IndustryTemplateActivity.onNetworkErrorRetry(this.activity);
            default:
                return IndustryTemplateActivity.dismissLoading(this.activity);
        }
    }
}
