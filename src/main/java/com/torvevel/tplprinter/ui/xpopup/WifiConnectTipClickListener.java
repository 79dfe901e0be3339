package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

/**
 * Click listener for the Wi-Fi tip popup. $id 0 cancels and any other id confirms, and the
 * handlers also get the clicked view.
 */
public final class WifiConnectTipClickListener implements View.OnClickListener {
    public final int $id;
    public final WifiConnectTipPopupView view;

    /**
     * Creates a new {@link WifiConnectTipClickListener}.
     *
     * @param view the popup whose click handlers are invoked
     * @param id   selects which handler is invoked
     */
    public WifiConnectTipClickListener(final WifiConnectTipPopupView view, int id) {
        this.view = view;
        this.$id=id;
    }

    @Override
    public void onClick(final View view) {
        switch ($id) {
            case 0:
                // this.view is the popup. The parameter shadows the field and is the clicked view.
                WifiConnectTipPopupView.handleCancelClick(this.view, view);
                break;
            default:
                WifiConnectTipPopupView.handleConfirmClick(this.view, view);
                break;
        }
    }

}
