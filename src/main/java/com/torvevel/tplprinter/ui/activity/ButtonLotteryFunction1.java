/*
 * Turns two ButtonLotteryActivity handlers into one Function1. Selector 0 forwards a clicked View
 * to the confirm handler; any other value forwards a CustomToolBar to the back handler.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import kotlin.jvm.functions.Function1;

public final class ButtonLotteryFunction1 implements Function1 {
    public final ButtonLotteryActivity activity;
    public final int selector;

    public ButtonLotteryFunction1(ButtonLotteryActivity buttonLotteryActivity, int i) {
        this.selector = i;
        this.activity = buttonLotteryActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast must fit the selector: a nonzero instance given anything other than a
        // CustomToolBar throws ClassCastException.
        switch (this.selector) {
            case 0:
                return ButtonLotteryActivity.onConfirmClick2(this.activity, (View) obj);
            default:
                return ButtonLotteryActivity.onToolbarBackClick(this.activity, (CustomToolBar) obj);
        }
    }
}
