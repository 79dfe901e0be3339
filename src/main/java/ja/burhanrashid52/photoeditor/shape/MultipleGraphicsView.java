/*
 * Draws a single outlined shape across the view's bounds: a line, circle, rounded rectangle or
 * oval, chosen by `graphicsType`. `dashed` picks between a solid and a dashed paint that differ
 * only in their path effect. `setGraphicalViewType` updates type, dash mode, stroke width and
 * corner radius together and redraws. `onDraw` reads these fields on every pass, and the rectangle
 * and oval use a box inset by half the stroke width.
 */
package ja.burhanrashid52.photoeditor.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultipleGraphicsView extends View {

    /**
     * In pixels. Half of it insets the box used for rectangles and ovals.
     */
    public int strokeWidth;
    public Paint solidPaint;
    public Paint dashedPaint;
    /**
     * 0 selects the solid paint; any other value selects the dashed one.
     */
    public int dashed = 0;
    public Context context;
    /**
     * Corner radius in dp, used only for `RECTANGLE` and converted to pixels at draw time.
     */
    public int extra = 0;
    /**
     * Compared against the `GraphicsType` constants; a value matching none of them draws no shape.
     */
    public int graphicsType = 0;

    public MultipleGraphicsView(Context context) {
        this(context, null);
    }

    public MultipleGraphicsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleGraphicsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Default width of 3dp. For example, at density 2 this is 3*2+0.5 = 6.5, cast to 6 px.
        strokeWidth = (int) dpToPx(getContext(), 3f);

        //实线画笔配置
        solidPaint = new Paint();
        solidPaint.setColor(Color.BLACK);
        solidPaint.setAntiAlias(true);
        solidPaint.setStyle(Paint.Style.STROKE);
        solidPaint.setStrokeWidth(strokeWidth);

        //虚线画笔配置
        dashedPaint = new Paint(solidPaint);
        // Dashes of 10 px drawn and 20 px gap, starting at phase 0.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
    }

    public static float dpToPx(Context context, float dp) {
        // The added 0.5 rounds to nearest when the caller casts to int. Callers that keep the
        // float, such as the circle inset, also carry the extra half pixel.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.e("onDraw", "canvas >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        switch (graphicsType) {
            case GraphicsType.LINE: //直线

                if (dashed == 0) {
                    // Horizontal line through the vertical centre, spanning the full width.
                    canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, solidPaint);
                } else {
                    canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, dashedPaint);
                }

                break;
            case GraphicsType.CIRCULAR: //圆形

                int cx = getWidth() / 2;
                int cy = getHeight() / 2;
                // Using the smaller half keeps the circle inside the view. For example, a 200x100
                // view gives cx 100, cy 50, radius 50; at density 2 the drawn radius is 50 - 4.5 =
                // 45.5.
                int radius = Math.min(cx, cy);

                if (dashed == 0) {
                    canvas.drawCircle(cx, cy, radius - dpToPx(getContext(), 2f), solidPaint);
                } else {
                    canvas.drawCircle(cx, cy, radius - dpToPx(getContext(), 2f), dashedPaint);
                }

                break;
            case GraphicsType.RECTANGLE:    //矩形


                // The same pixel radius is used on both axes, so corners are circular arcs.
                float rx = dpToPx(context, extra);     //x方向上的圆角半径
                float ry = rx;     //y方向上的圆角半径

                if (dashed == 0) {
                    canvas.drawRoundRect(getRectF(), rx, ry, solidPaint);
                } else {
                    canvas.drawRoundRect(getRectF(), rx, ry, dashedPaint);
                }
                break;
            case GraphicsType.OVAL:     //椭圆
                if (dashed == 0) {
                    canvas.drawOval(getRectF(), solidPaint);
                } else {
                    canvas.drawOval(getRectF(), dashedPaint);
                }
                break;
        }
        super.onDraw(canvas);
    }

    @NonNull
    private RectF getRectF() {
        RectF rectF = new RectF();

        // A stroke is centred on the path, so insetting by half its width keeps the outline inside
        // the view. For example, a width of 6 on a 100x50 view gives the box (3,3,97,47); an odd
        // width such as 7 truncates to an inset of 3.
        int margin = strokeWidth / 2;
        int left = margin;
        int top = margin;
        int right = getWidth() - margin;
        int bottom = getHeight() - margin;

        rectF.set(left, top, right, bottom);//设置矩形四个边的坐标
        return rectF;
    }

    /**
     * All settings are applied together and the view is redrawn once. The paints and strokeWidth,
     * used for the rect margin, get lineWidth's dp-to-px conversion.
     */
    public void setGraphicalViewType(int graphicsType, int dashed, int lineWidth, int rectangleR) {
        this.dashed = dashed;
        // lineWidth is in dp here, unlike `setStrokeWidth`. A lineWidth of 0 becomes 0.5 and then
        // casts to 0, which `Paint` draws as a hairline.
        this.strokeWidth = (int) dpToPx(context, lineWidth);
        solidPaint.setStrokeWidth(strokeWidth);
        dashedPaint.setStrokeWidth(strokeWidth);
        this.graphicsType = graphicsType;
        this.extra = rectangleR;
        invalidate();
    }

    /**
     * 设置画笔粗细
     *
     * @param lineWidth
     */
    public void setStrokeWidth(int lineWidth) {
        // The value is taken as pixels and both paints are updated.
        this.strokeWidth = lineWidth;
        solidPaint.setStrokeWidth(strokeWidth);
        dashedPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * 图形样式
     */
    public static class GraphicsType {
        //直线
        public static final int LINE = 0;
        //圆形
        public static final int CIRCULAR = 1;
        //矩形
        public static final int RECTANGLE = 2;
        //椭圆
        public static final int OVAL = 3;
    }

}
