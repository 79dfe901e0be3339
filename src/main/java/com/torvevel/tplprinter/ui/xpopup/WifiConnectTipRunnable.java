/*
 * Packages the cancel or confirm action of a WifiConnectTipPopupView as a Runnable, with $id fixed
 * at construction picking the action.
 */
package com.torvevel.tplprinter.ui.xpopup;

public final class WifiConnectTipRunnable implements  Runnable{
    public final  WifiConnectTipPopupView view;
    public final int $id;

    public WifiConnectTipRunnable(WifiConnectTipPopupView view, int id) {
        this.view = view;
        this.$id = id;
    }

    @Override
    public void run() {
        // Id 0 cancels; any other id confirms.
        switch ($id) {
            case 0:
                WifiConnectTipPopupView.invokeCancelClick(view);
                break;
            default:
                WifiConnectTipPopupView.invokeConfirmClick(view);
                break;
        }
    }


}
