// Replacement for IndicatorView (not served): a row of page sliders, the current one drawn checked.
package com.zhpan.indicator.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/** Subclasses draw one slider; sizes are in pixels. Orientation 3 lays the sliders out right to left. */
public abstract class BaseIndicatorView extends View implements IIndicator {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_RTL = 3;

    private int pageSize;
    private int currentPosition;
    private int orientation = ORIENTATION_HORIZONTAL;
    protected int normalWidth, normalHeight, checkedWidth, checkedHeight, sliderGap;
    private ViewPager2 viewPager;
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            BaseIndicatorView.this.onPageSelected(position);
        }
    };

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        normalWidth = normalHeight = checkedHeight = sliderGap = 6 * dp;
        checkedWidth = 12 * dp;
    }

    public void setupWithViewPager(@NonNull ViewPager2 pager) {
        if (viewPager != null) viewPager.unregisterOnPageChangeCallback(pageCallback);
        viewPager = pager;
        pager.registerOnPageChangeCallback(pageCallback);
        notifyDataChanged();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
        invalidate();
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        currentPosition = Math.max(0, Math.min(currentPosition, pageSize - 1));
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    /** Reads the page count and position again, from the ViewPager2 it was set up with if any. */
    public void notifyDataChanged() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            pageSize = viewPager.getAdapter().getItemCount();
            currentPosition = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    protected abstract void drawSlider(Canvas canvas, int left, int top, int width, int height, boolean checked);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int along = pageSize == 0 ? 0 : (pageSize - 1) * (normalWidth + sliderGap) + checkedWidth;
        int across = Math.max(normalHeight, checkedHeight);
        int w = along + getPaddingLeft() + getPaddingRight();
        int h = across + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int across = Math.max(normalHeight, checkedHeight);
        int offset = 0;
        for (int slot = 0; slot < pageSize; slot++) {
            int index = orientation == ORIENTATION_RTL ? pageSize - 1 - slot : slot;
            boolean checked = index == currentPosition;
            int length = checked ? checkedWidth : normalWidth;
            int thickness = checked ? checkedHeight : normalHeight;
            int side = (across - thickness) / 2;
            drawSlider(canvas, getPaddingLeft() + offset, getPaddingTop() + side, length, thickness, checked);
            offset += length + sliderGap;
        }
    }
}
