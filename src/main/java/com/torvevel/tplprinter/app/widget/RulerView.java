/*
 * Draws ruler ticks and numeric labels along one edge of the view. The orientation is read once
 * from the XML attribute. The layout direction decides the side or direction of drawing. The tick
 * count is scaleLength and the spacing is the view length divided by it. setInitScale shrinks the
 * tick lengths, text and stroke by a factor, and setScaleLength changes the tick count; both
 * redraw.
 */
package com.torvevel.tplprinter.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvevel.tplprinter.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RulerView extends View {
    public final Context context;

    public final Paint paint;
    public boolean horizontal = true;
    /**
     * The loops run from 0 to scaleLength inclusive, so the default of 101 draws 102 ticks, with
     * the last one at about the far edge.
     */
    public int scaleLength = 101;
    public float longTickLength = 0;
    public float shortTickLength = 0;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        longTickLength = dpToPx(context, 10);
        shortTickLength = dpToPx(context, 3);


        // get resource
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        String ruler_style_string = typeArray.getString(R.styleable.RulerView_orientation);

        // Only the exact string "horizontal" gives a horizontal ruler. A missing or different
        // attribute value gives a vertical one.
        horizontal = TextUtils.equals("horizontal", ruler_style_string);

        typeArray.recycle();

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The text size is in raw pixels, while the tick lengths and stroke width are converted
        // from dp.
        paint.setTextSize(20);
        paint.setStrokeWidth(dpToPx(this.context, 0.7f));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Rounds the quotient half up to two decimals, for example 1000 / 101 = 9.90099 gives 9.90. A
     * divisor of 0 throws ArithmeticException.
     */
    public static float divide2(int dividend, int divisor){
        BigDecimal x = new BigDecimal(dividend);
        BigDecimal y = new BigDecimal(divisor);
        return x.divide(y, 2, RoundingMode.HALF_UP).floatValue();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (horizontal) {
            // Ticks grow up from the bottom edge: multiples of 5 start at bottomLine and the
            // others at fixBottomLine.
            float bottomLine = getHeight() - longTickLength;
            float fixBottomLine = getHeight() - shortTickLength;
            // Uses the label baseline lifted by the font descent so that the digits sit just above
            // the long ticks.
            int bottom = (int) (bottomLine - paint.getFontMetrics().descent);
            // ltr is true when the layout direction is LTR. Ticks then run rightward from x=0;
            // otherwise they run leftward from getWidth().
            boolean ltr = getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
            float index = ltr ? 0 : getWidth();
            float divide2 = divide2(getWidth(), scaleLength);
            // Adds the rounded step over and over, so the error builds up: with width 1000 the
            // last tick lands at 101 * 9.90 = 999.9.
            for (int i = 0; i <= scaleLength; i++) {
                // A label is drawn every 10 ticks. Every 10th tick is also a multiple of 5, so
                // every label sits on a long tick.
                if (i % 10 == 0) {
                    canvas.drawText(String.valueOf(i), index, bottom, paint);
                }

                if (i % 5 == 0) {
                    canvas.drawLine(index, bottomLine, index, getHeight(), paint);
                } else {
                    canvas.drawLine(index, fixBottomLine, index, getHeight(), paint);
                }

                if (ltr) {
                    index += divide2;
                } else {
                    index -= divide2;
                }
            }
        } else {
            // Vertical rulers always count downward from y=0. Layout direction only picks the
            // edge: the right edge for LTR, the left edge otherwise.
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                final float sideLine = getWidth() - longTickLength;
                final float fixSideLine = getWidth() - shortTickLength;

                final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // The ascent is negative, so this offset is half the text height. It moves the
                // baseline down so that the digits are vertically centered on the tick.
                final float offsetTop = -(fontMetrics.descent + fontMetrics.ascent) / 2;

                float index = 0 ;
                float divide2 = divide2(getHeight(), scaleLength);
                for (int i = 0; i <= scaleLength; i++) {
                    if (i % 10 == 0) {
                        String str = String.valueOf(i);
                        float length = paint.measureText(str);
                        // The text is center-aligned, so subtracting half its measured width puts
                        // its right edge one descent to the left of the long ticks.
                        canvas.drawText(str, sideLine - fontMetrics.descent - length / 2, index + offsetTop, paint);
                    }

                    if (i % 5 == 0) {
                        canvas.drawLine(sideLine, index, getWidth(), index, paint);
                    } else {
                        canvas.drawLine(fixSideLine, index, getWidth(), index, paint);
                    }

                    index += divide2;
                }
            } else {
                final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                final float offsetTop = -(fontMetrics.descent + fontMetrics.ascent) / 2;

                float index = 0;
                float divide2 = divide2(getHeight(), scaleLength);
                for (int i = 0; i <= scaleLength; i++) {
                    if (i % 10 == 0) {
                        String str = String.valueOf(i);
                        float length = paint.measureText(str);
                        // Mirrors the LTR case: the label's left edge sits one descent to the
                        // right of the long ticks.
                        canvas.drawText(str, longTickLength + fontMetrics.descent + length / 2, index + offsetTop, paint);
                    }

                    if (i % 5 == 0) {
                        // 긴 선
                        canvas.drawLine(0, index, longTickLength, index, paint);
                    } else {
                        // 짧은 선
                        canvas.drawLine(0, index, shortTickLength, index, paint);
                    }

                    index += divide2;
                }
            }
        }
    }

    /**
     * Divides every base size by scale; for example, scale 2 gives 5dp long ticks, 1.5dp short
     * ticks and 10px text.
     */
    public void setInitScale(float scale) {
        longTickLength = dpToPx(context, 10 / scale);
        shortTickLength = dpToPx(context, 3 / scale);
        paint.setTextSize(20 / scale);
        paint.setStrokeWidth(dpToPx(context,0.7f / scale));
        invalidate();
    }

    public void setScaleLength(int scaleLength) {
        this.scaleLength = scaleLength;
        invalidate();
    }

    /**
     * Adds 0.5 before the int cast to round positive values half up, for example 0.7dp at density
     * 2.625 gives 1.8375 + 0.5, which becomes 2.
     */
    public static int dpToPx(Context context, float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
