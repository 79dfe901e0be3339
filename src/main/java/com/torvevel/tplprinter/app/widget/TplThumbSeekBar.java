/*
 * A SeekBar that shifts its value range by minValue and draws the current value as text above the
 * thumb's position on the track. The displayed value is multiplied by valueRatio. Methods such as
 * setValue and getValue convert between values and the zero-based progress of the underlying
 * SeekBar. setMinValue should be called before setMaxValue, because the max is stored relative to
 * the current minimum.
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

public class TplThumbSeekBar extends AppCompatSeekBar {
    public TextPaint textPaint;
    public float valueRatio;
    /**
     * Set only in the two-argument constructor path; when the three-argument constructor is used
     * directly, it stays 0.
     */
    public int thumbWidth;
    public int minValue = 0;
    public final Rect textBounds = new Rect();

    public TplThumbSeekBar(Context context) {
        this(context, null);
    }

    public TplThumbSeekBar(Context context, AttributeSet attrs) {
        // The chained constructor already sets valueRatio to 1 and builds the paint. The attribute
        // read below defaults to that 1, and initPaint then runs a second time.
        this(context, attrs, android.R.attr.seekBarStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextThumbSeekBar);
        valueRatio = typedArray.getFloat(R.styleable.TextThumbSeekBar_progressRatio, valueRatio);
        typedArray.recycle();

        thumbWidth = getThumb().getIntrinsicWidth();

        initPaint();
    }

    public TplThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        valueRatio = 1;

        initPaint();
    }

    public final void initPaint() {
        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.grey_33, null));
        textPaint.setTextSize(dp2px(13));
    }

    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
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

        final int value = getProgress() + minValue;
        // A ratio of exactly 1 shows the integer. Otherwise the value is scaled to one decimal in
        // the US locale, for example 25 * 0.1 gives "2.5".
        final String text = valueRatio == 1 ? String.valueOf(value) : String.format(Locale.US, "%.1f", value*valueRatio);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        final float leftFraction = (float) getProgress() / getMax();
        // Despite its name, the flag is true for an LTR layout, where the text starts at the left
        // and moves right. Otherwise it starts near the right and moves left.
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_LTR;

        float initialX;
        if (rtl) {
            initialX = getPaddingStart() + (thumbWidth/2f - getThumbOffset());
        } else {
            initialX = getWidth() - getPaddingStart() - (thumbWidth/2f - getThumbOffset());
        }

        // Example: width 500, paddings 20, thumb width 40 and offset 0 give initialX 40 and a
        // width of 420, so progress 50 of 100 puts the text at x=250.
        float horizontalWidth = getWidth() - getPaddingStart() - getPaddingEnd() - (thumbWidth - getThumbOffset() *2);
        float currentX;
        if (rtl) {
            currentX = initialX + horizontalWidth * leftFraction;
        } else {
            currentX = initialX - horizontalWidth * leftFraction;
        }

        int bottomMargin = 8;
        // The baseline is half the text height plus 8dp above the vertical middle of the view.
        canvas.drawText(text, currentX,
                getHeight() / 2f - (textBounds.height() / 2f) - dp2px(bottomMargin),
                textPaint);
    }

    /**
     * Clamps to the range. With minValue 10 and max 100, 5 gives progress 0, 200 gives progress
     * 100 and 30 gives progress 20.
     */
    public void setValue(int progress) {
        if (progress < minValue) {
            setProgress(0);
        } else if (progress > getMaxValue()) {
            setProgress(getMax());
        } else {
            setProgress(progress - minValue);
        }
    }

    /**
     * Subtracts the current minValue. Setting a min of 10 afterwards leaves max at 100, so
     * getMaxValue becomes 110.
     */
    public void setMaxValue(int max) {
        setMax(max - minValue);
    }

    /**
     * Does not adjust the max, clamp the progress or redraw, so getValue and getMaxValue shift by
     * the change.
     */
    public void setMinValue(int min) {
        minValue = min;
    }

    public void setValueRatio(float ratio) {
        valueRatio = ratio;
        this.invalidate();
    }
}
