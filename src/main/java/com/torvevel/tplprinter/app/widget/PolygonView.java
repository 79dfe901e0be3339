/*
 * Draws one stroked outline chosen by shapeType: a rectangle, a rounded rectangle, an oval, a
 * circle, or a horizontal line. Setting the type through setPolygonViewType resets the stroke
 * width and redraws. setStrokeWidth overrides the width until the next type change.
 */
package com.torvevel.tplprinter.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PolygonView extends View {
    public final Context context;
    /**
     * The default shape is a horizontal line through the vertical middle of the view.
     */
    public int shapeType = PolygonViewType.LINE;
    public int strokeWidth;
    public final Paint paint;

    public PolygonView(Context context) {
        this(context, null);
    }
    public PolygonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PolygonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds 3dp half up to whole pixels, for example 3 * 2.0 + 0.5 = 6.5, truncated to 6.
        strokeWidth = (int) (3 * density + 0.5f);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Unknown shape types draw nothing
        switch (shapeType){
            case PolygonViewType.RECTANGLE:
                canvas.drawRect(getRectF(), paint);
                break;

            case PolygonViewType.SHAPE_RECTANGLE:
                float density = context.getResources().getDisplayMetrics().density;
                // The corner radius is 3dp plus 0.5 but is kept as a float, so density 2.0 gives
                // 6.5px and not 6.
                float ratio = 3 * density + 0.5f;
                canvas.drawRoundRect(getRectF(), ratio, ratio, paint);
                break;

            case PolygonViewType.OVAL:
                canvas.drawOval(getRectF(), paint);
                break;

            case PolygonViewType.CIRCULAR:
                int horizontal_center = getWidth()/2;
                int vertical_ceter = getHeight()/2;
                // The radius subtracts the whole stroke width from half the shorter side. A 100x60
                // view with a 3px stroke gets radius 27 at (50, 30).
                canvas.drawCircle(horizontal_center, vertical_ceter,  Math.min(horizontal_center,vertical_ceter) - strokeWidth, paint);
                break;

            case PolygonViewType.LINE:
                canvas.drawLine(0, getHeight()/2.f, getWidth(), getHeight()/2.f, paint);
        }
    }

    @NonNull
    private RectF getRectF() {
        RectF rectF = new RectF();
        // Integer division insets each edge by half the stroke (a 3px stroke gives 1) so that the
        // outline's outer half stays inside the view bounds.
        int min_sub = strokeWidth /2;
        rectF.set(min_sub,min_sub,getWidth() - min_sub,getHeight() - min_sub);
        return rectF;
    }

    /**
     * Replaces any width set earlier through setStrokeWidth with 1dp, so a custom width has to be
     * applied after the type.
     */
    public void setPolygonViewType(int shapeType){
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = (int) (1 * density + 0.5f);

        paint.setStrokeWidth(strokeWidth);

        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * The value is in raw pixels, not dp, and is also used by the inset and the circle radius on
     * the next draw.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public static class PolygonViewType{
        public static final int RECTANGLE = 0;
        public static final int SHAPE_RECTANGLE = 1;
        public static final int OVAL = 2;
        public static final int CIRCULAR = 3;
        public static final int LINE = 4;
    }
}
