/*
 * Adapts an XPopup selection callback to DialogUtils: the mode fixed at construction picks which
 * notifier receives the chosen text, its index and the Kotlin callback, all passed on unchanged.
 */
package com.torvevel.common.util;

import com.lxj.xpopup.interfaces.OnSelectListener;

import kotlin.jvm.functions.Function1;

public final class DialogSelectListener implements OnSelectListener {
    public final int mode;
    public final Function1 callback;
    
    public DialogSelectListener(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onSelect(int index, String text) {
        switch (mode) {
            case 0:
                DialogUtils.notifySelectionChanged(text, index, callback);
                return;
            // Every mode other than 0 lands here, not only 1.
            default:
                DialogUtils.notifySelection(text, index, callback);
                return;
        }
    }
}
