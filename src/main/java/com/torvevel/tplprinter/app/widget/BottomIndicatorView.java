/*
 * Draws a centred row of dots, with the dot at selectedPosition in one colour and the rest in
 * another. onMeasure derives the dot size and the left offset from the view's width, height and
 * itemCount, and onDraw places the dots from those values. The setters store new state and request
 * a redraw; changing the count also requests a re-measure. Dot colours come from XML attributes in
 * readAttributes.
 */
package com.torvevel.tplprinter.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torvevel.tplprinter.R;

public class BottomIndicatorView extends View {
    public int indicatorHeight;
    public int itemCount;
    public int itemSize;
    public int selectedPosition;
    public final Paint unselectedPaint;
    public final Paint selectedPaint = new Paint();
    public float startX = 0.0f;

    /**
     * Built without attributes, readAttributes is never called, so both paints keep their Paint
     * defaults.
     */
    public BottomIndicatorView(Context context) {
        super(context, (AttributeSet) null);
        Paint paint = new Paint();
        this.unselectedPaint = paint;
        this.selectedPosition = 0;
    }

    public BottomIndicatorView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        this.unselectedPaint = paint;
        this.selectedPosition = 0;
        readAttributes(context, attributeSet);
    }

    public BottomIndicatorView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Paint paint = new Paint();
        this.unselectedPaint = paint;
        this.selectedPosition = 0;
        readAttributes(context, attributeSet);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BottomIndicatorView);
        // The int arguments are the fallback colours used when an attribute is absent from the
        // layout.
        int color = obtainStyledAttributes.getColor(R.styleable.BottomIndicatorView_colorSelected, -65536);
        int color2 = obtainStyledAttributes.getColor(R.styleable.BottomIndicatorView_colorUnSelected, -7829368);
        // The TypedArray is recycled as soon as both colours are read, because it is a pooled
        // object.
        obtainStyledAttributes.recycle();
        Paint.Style style = Paint.Style.FILL;
        this.selectedPaint.setStyle(style);
        this.selectedPaint.setAntiAlias(true);
        this.selectedPaint.setColor(color);
        this.unselectedPaint.setStyle(style);
        this.unselectedPaint.setAntiAlias(true);
        this.unselectedPaint.setColor(color2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots are vertically centred at half the view height.
        float f = this.indicatorHeight / 2.0f;
        float f2 = this.itemSize / 2.0f;
        for (int i = 0; i < this.itemCount; i++) {
            int i2 = this.itemSize;
            // Each dot takes one slot and the gap after it takes another, so dot i's centre is
            // startX + 2·i·itemSize + itemSize/2. With itemSize 40 and startX 50, the centres are
            // 70, 150 and 230.
            float f5 = this.startX + i * i2 + i2 * i + f2;
            // The radius is a little smaller than half a slot, which leaves space around each dot.
            float f6 = f2 / 1.4f;
            Paint paint = i == this.selectedPosition ? this.selectedPaint : this.unselectedPaint;
            canvas.drawCircle(f5, f, f6, paint);
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int size = View.MeasureSpec.getSize(i);
        this.indicatorHeight = View.MeasureSpec.getSize(i2);
        int i3 = this.itemCount;
        // n dots with a one-slot gap between neighbours need 2n−1 slots. With width 300 and 3 dots
        // that is 5 slots, so itemSize = min(60, height); a height of 40 gives 40.
        this.itemSize = Math.min(size / ((i3 + i3) - 1), this.indicatorHeight);
        // Centres the row: 150 − 5·40/2 = 50 in the example above.
        this.startX = (size / 2.0f) - (((this.itemCount + this.itemCount) - 1) * this.itemSize) / 2.0f;
    }

    public void setCurrentSelectedPosition(int i) {
        // The position is not range-checked; a value outside 0..itemCount−1 highlights no dot.
        this.selectedPosition = i;
        invalidate();
    }

    public void setIndicatorItemCount(int i) {
        this.itemCount = i;
        // The selection is clamped to the last dot. A count of 0 leaves it at −1, so nothing is
        // highlighted.
        if (this.selectedPosition >= i) {
            this.selectedPosition = i - 1;
        }
        // With one dot or none the view is GONE; otherwise it is VISIBLE.
        setVisibility(i <= 1 ? 8 : 0);
        // The dot size and start depend on the count, so they are measured again.
        requestLayout();
        invalidate();
    }
}
