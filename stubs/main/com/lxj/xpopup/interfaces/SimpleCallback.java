// Replacement for XPopup 2.x (not served): the popup callbacks the app overrides.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    public void beforeShow(BasePopupView popupView) {
    }

    public void beforeDismiss(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }

    /** height is the soft keyboard's height, 0 once it is hidden. */
    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
    }
}
