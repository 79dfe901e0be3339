/*
 * Adapts a Kotlin one-argument callback to two WifiConfigViewModel text handlers. Id 0 sends each
 * new string to the name handler and any other id to the password handler, returning the handler's
 * result.
 */
package com.torvevel.tplprinter.ui.viewmodel;

import kotlin.jvm.functions.Function1;

public final class WifiConfigStringHandler implements Function1 {
    public final int id;
    public final WifiConfigViewModel viewModel;

    public WifiConfigStringHandler(WifiConfigViewModel wifiConfigViewModel, int i) {
        this.id = i;
        this.viewModel = wifiConfigViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // A non-String argument throws ClassCastException.
                return WifiConfigViewModel.onWifiNameChanged(this.viewModel, (String) obj);
            default:
                return WifiConfigViewModel.onWifiPasswordChanged(this.viewModel, (String) obj);
        }
    }
}
