/*
 * Forwards view clicks to HomeFragment: kind 0 reaches the record handler and any other kind the
 * connect handler, each given the fragment and the argument cast to View.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class HomeFragmentCallback implements Function1 {
    public final int kind;
    public final HomeFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return HomeFragment.onRecordClick(this.fragment, (View) p1);
            default:
                return HomeFragment.onConnectClick(this.fragment, (View) p1);
        }
    }

    public HomeFragmentCallback(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }
}
