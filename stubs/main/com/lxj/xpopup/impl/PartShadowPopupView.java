// Replacement for XPopup 2.x (not served): a screen-wide popup that drops down below the atView; the shadow covers only the part below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        contentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    protected int getShadowTop() {
        Rect anchor = getAnchorRect();
        return anchor == null ? 0 : anchor.bottom;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int y = getShadowTop();
        int h = Math.min(contentContainer.getMeasuredHeight(), Math.max(0, getHeight() - y));
        contentContainer.layout(0, y, getWidth(), y + h);
    }
}
