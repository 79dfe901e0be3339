/*
 * A SeekBar that offsets its progress by a minimum value and draws the current value as text above
 * the thumb. Progress stays between 0 and getMax(), while the value getters and setters add or
 * subtract minValue. With minValue 10, setMaxValue(50) sets the underlying max to 40, and progress
 * 5 reads as 15. Because setMaxValue subtracts the current minValue, setMinValue must be called
 * first.
 */
package com.torvevel.tplprinter.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.torvevel.tplprinter.R;

import java.util.Locale;

public class TextThumbSeekBar extends AppCompatSeekBar {
    /**
     * Affects only the drawn text: at 1 the value is shown as a whole number, otherwise value
     * times ratio with one decimal.
     */
    public float valueRatio = 1;
    public TextPaint textPaint;
    public int thumbWidth;
    public final Rect textBounds = new Rect();
    public int minValue = 0;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextThumbSeekBar);
        valueRatio = array.getFloat(R.styleable.TextThumbSeekBar_progressRatio, valueRatio);
        array.recycle();
        // Read once here; onDraw uses it to find where the usable track begins and ends.
        thumbWidth = getThumb().getIntrinsicWidth();
        initPaint();
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.text_33, null));
        textPaint.setTextSize(dp2px(13));
    }

    public int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getMaxValue() {
        return getMax() + minValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getValue() {
        return getProgress() + minValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int value = getProgress() + minValue;
        String text;
        if (valueRatio == 1) {
            text = String.valueOf(value);
        } else {
            text = String.format(Locale.US, "%.1f", value * valueRatio);
        }
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The fraction of the track covered, for example progress 20 of max 40 gives 0.5.
        float progress = (float) getProgress() / (float) getMax();
        // In a left-to-right layout the text moves rightward from the start edge; otherwise it
        // moves leftward from the far edge.
        boolean hasRtl = getLayoutDirection() == LAYOUT_DIRECTION_LTR;
        float startX, stopX, trackWidth;
        if (hasRtl) {
            startX = thumbWidth / 2.0f - getThumbOffset() + getPaddingStart();
        } else {
            stopX = getWidth() - getPaddingStart() - (thumbWidth / 2.0f - getThumbOffset());
            startX = stopX;
        }
        // The view width minus both paddings and the part of the thumb that overhangs each end of
        // the track.
        trackWidth = getWidth() - getPaddingStart() - getPaddingEnd() - (thumbWidth - getThumbOffset() * 2);
        float x = hasRtl ? startX + trackWidth * progress : startX - trackWidth * progress;
        // The baseline sits half the text height plus 8dp above the vertical centre, which places
        // the text above the thumb.
        float y = (float) getHeight() / 2 - textBounds.height() / 2f - dp2px(8);
        canvas.drawText(text, x, y, textPaint);
    }

    public void setMaxValue(int max) {
        setMax(max - minValue);
    }

    public void setMinValue(int value) {
        this.minValue = value;
    }

    public void setValue(int value) {
        // Out-of-range values are clamped, so a value below minValue gives progress 0 and one
        // above getMaxValue gives full progress.
        if (value < minValue) {
            setProgress(0);
        } else if (value > getMaxValue()) {
            setProgress(getMax());
        } else {
            setProgress(value - minValue);
        }
    }

    public void setValueRatio(float valueRatio) {
        this.valueRatio = valueRatio;
        invalidate();
    }
}
