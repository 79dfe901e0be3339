/*
 * Delivers WifiConfigResultViewModel config-state updates for three configuration steps, plus the
 * toolbar back press, to WifiConfigResultActivity through one Function1 chosen by the selector.
 */
package com.torvevel.tplprinter.ui.activity;

import com.torvevel.common.view.widget.CustomToolBar;
import com.torvevel.tplprinter.ui.viewmodel.WifiConfigResultViewModel;

import kotlin.jvm.functions.Function1;

public final class WifiConfigResultHandler implements Function1 {
    public final WifiConfigResultActivity activity;
    public final int selector;

    public WifiConfigResultHandler(WifiConfigResultActivity wifiConfigResultActivity, int i) {
        this.selector = i;
        this.activity = wifiConfigResultActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selectors 0, 1 and 2 cast to the same ConfigState type, so a swapped selector is not
        // caught by the cast and updates the wrong step. Any other value expects a CustomToolBar.
        switch (this.selector) {
            case 0:
                return WifiConfigResultActivity.onStep1Changed(this.activity, (WifiConfigResultViewModel.ConfigState) obj);
            case 1:
                return WifiConfigResultActivity.onStep2Changed(this.activity, (WifiConfigResultViewModel.ConfigState) obj);
            case 2:
                return WifiConfigResultActivity.onStep3Changed(this.activity, (WifiConfigResultViewModel.ConfigState) obj);
            default:
                return WifiConfigResultActivity.onToolbarBack(this.activity, (CustomToolBar) obj);
        }
    }
}
