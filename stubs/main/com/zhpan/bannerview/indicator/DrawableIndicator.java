// Replacement for BannerViewPager (not served): a page indicator that draws a drawable for each page, another for the current one.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.zhpan.indicator.base.BaseIndicatorView;

public class DrawableIndicator extends BaseIndicatorView {
    private Drawable normalDrawable;
    private Drawable checkedDrawable;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        sliderGap = gap;
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(@DrawableRes int normalRes, @DrawableRes int checkedRes) {
        normalDrawable = ContextCompat.getDrawable(getContext(), normalRes);
        checkedDrawable = ContextCompat.getDrawable(getContext(), checkedRes);
        invalidate();
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        requestLayout();
        return this;
    }

    @Override
    protected void drawSlider(Canvas canvas, int left, int top, int width, int height, boolean checked) {
        Drawable drawable = checked ? checkedDrawable : normalDrawable;
        if (drawable == null) return;
        drawable.setBounds(left, top, left + width, top + height);
        drawable.draw(canvas);
    }
}
