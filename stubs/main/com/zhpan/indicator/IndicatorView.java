// Replacement for IndicatorView (not served): page sliders drawn as rounded bars, the checked one longer and darker.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zhpan.indicator.base.BaseIndicatorView;

public class IndicatorView extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int normalColor = 0xFFCCCCCC;
    private int checkedColor = 0xFF555555;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderGap(int gap) {
        sliderGap = gap;
        requestLayout();
    }

    public void setSliderHeight(int height) {
        normalHeight = checkedHeight = height;
        requestLayout();
    }

    public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    @Override
    protected void drawSlider(Canvas canvas, int left, int top, int width, int height, boolean checked) {
        // In this stub the colors stay fixed grays and every slider is a rounded bar, unlike the
        // library, which offers setSliderColor and several slider styles.
        paint.setColor(checked ? checkedColor : normalColor);
        rect.set(left, top, left + width, top + height);
        float radius = Math.min(width, height) / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
