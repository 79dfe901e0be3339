/*
 * Supplies three HomeFragment retry actions as Kotlin no-argument functions: kind 0 retries the
 * default page, 1 the banner query, and 2 or any other value the tag tab query.
 */
package com.torvevel.tplprinter.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class HomeFragmentSupplier implements Function0 {
    public final int kind;
    public final HomeFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HomeFragment.onDefaultPageRetry(this.fragment);
            case 1:
                return HomeFragment.retryBannerQuery(this.fragment);
            default:
                return HomeFragment.retryTagTabsQuery(this.fragment);
        }
    }

    public HomeFragmentSupplier(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }
}
