// Replacement for XPopup 2.x (not served): a popup placed below the builder's atView (above it when there is no room below).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;

import androidx.annotation.NonNull;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
        contentContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect anchor = getAnchorRect();
        if (anchor == null) return;
        int w = contentContainer.getMeasuredWidth();
        int h = contentContainer.getMeasuredHeight();
        int x = Math.max(0, Math.min(anchor.left, getWidth() - w));
        int y = anchor.bottom;
        if (y + h > getHeight() && anchor.top - h >= 0) y = anchor.top - h;
        contentContainer.layout(x, y, x + w, y + h);
    }
}
