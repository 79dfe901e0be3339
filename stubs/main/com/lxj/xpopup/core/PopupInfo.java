// Replacement for XPopup 2.x (not served): the options an XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public View atView;
    public SimpleCallback xPopupCallback;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isTouchThrough;
    public boolean isDestroyOnDismiss;
    public boolean isRequestFocus = true;
    public boolean autoOpenSoftInput;
    public boolean autoFocusEditText = true;
    public boolean isMoveUpToKeyboard = true;
    /** 0 leaves the size to the popup's layout. */
    public int popupWidth, popupHeight, maxHeight;
}
