/*
 * Forwards Boolean values to MineFragment: kind 0 goes to the fun games visibility handler and any
 * other kind to the connect dot handler, with the fragment captured at construction passed first.
 */
package com.torvevel.tplprinter.ui.fragment;

import kotlin.jvm.functions.Function1;

public final class MineFragmentCallback implements Function1 {
    public final int kind;
    public final MineFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return MineFragment.onFunGamesVisibleChanged(this.fragment, (Boolean) p1);
            default:
                return MineFragment.onConnectDotChanged(this.fragment, (Boolean) p1);
        }
    }

    public MineFragmentCallback(MineFragment mineFragment, int i) {
        this.kind = i;
        this.fragment = mineFragment;
    }
}
