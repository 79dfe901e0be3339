/*
 * Draws one outline shape filling the whole view: a horizontal line, a circle, a rounded rectangle
 * or an oval. It uses one of two paints, solid or dashed, that share the same stroke width.
 * setGraphicalViewType chooses the shape, the style, a width in dp and a corner radius, then calls
 * invalidate so that onDraw redraws with the new values.
 */
package ja.burhanrashid52.photoeditor.view;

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
     * Copies solidPaint's colour, style and width, then adds a dash effect. Any later width change
     * has to be applied to both paints.
     */
    public final Paint dashedPaint;
    public final Context mContext;
    public int mStrokeWidth;
    public final Paint solidPaint;

    /**
     * These values are the case labels that onDraw switches on for the type field. Any other value
     * draws nothing.
     */
    public static class GraphicsType {
        public static final int CIRCULAR = 1;
        public static final int LINE = 0;
        public static final int OVAL = 3;
        public static final int RECTANGLE = 2;
    }

    public MultipleGraphicsView(Context context) {
        this(context, null);
    }

    /**
     * A strokeStyle of 0 selects solidPaint, and any other value selects dashedPaint. cornerRadius
     * is kept in dp and converted when it is drawn.
     */
    public int strokeStyle = 0;
    public int cornerRadius = 0;
    public int type = 0;

    /**
     * Adding 0.5 makes a later int cast round to the nearest pixel. For example, 3 dp at density
     * 1.5 gives 4.5 + 0.5 = 5.0, which casts to 5.
     */
    public static float dpToPx(Context context, float value) {
        return (value * context.getResources().getDisplayMetrics().density) + 0.5f;
    }

    @NonNull
    private RectF getRectF() {
        RectF rectF = new RectF();
        // Insets the rectangle by half the stroke width, because a stroke is centred on its path
        // and would otherwise be clipped at the view's edges. Integer division turns a width of 5
        // into an inset of 2.
        int halfStrokeWidth = this.mStrokeWidth / 2;
        rectF.set(halfStrokeWidth, halfStrokeWidth, getWidth() - halfStrokeWidth, getHeight() - halfStrokeWidth);
        return rectF;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        Log.e("onDraw", "canvas >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        switch (this.type) {
            case 0:
                if (this.strokeStyle == 0) {
                    // A straight line across the full width at half the height. It ignores
                    // cornerRadius.
                    canvas.drawLine(0.0f, getHeight() / 2.0f, getWidth(), getHeight() / 2.0f, this.solidPaint);
                    break;
                } else {
                    canvas.drawLine(0.0f, getHeight() / 2.0f, getWidth(), getHeight() / 2.0f, this.dashedPaint);
                    break;
                }
            case 1:
                int w = getWidth() / 2;
                int h = getHeight() / 2;
                // The circle is centred in the view, and its radius is the smaller half-dimension
                // less 2 dp. A 100 by 60 pixel view gives a centre of (50, 30) and a radius of 30
                // minus 2 dp.
                int radius = Math.min(w, h);
                if (this.strokeStyle == 0) {
                    canvas.drawCircle(w, h, radius - dpToPx(getContext(), 2.0f), this.solidPaint);
                    break;
                } else {
                    canvas.drawCircle(w, h, radius - dpToPx(getContext(), 2.0f), this.dashedPaint);
                    break;
                }
            case 2:
                // Converted from dp on every draw, so cornerRadius can be changed without being
                // converted again.
                float radius2 = dpToPx(this.mContext, this.cornerRadius);
                if (this.strokeStyle == 0) {
                    canvas.drawRoundRect(getRectF(), radius2, radius2, this.solidPaint);
                    break;
                } else {
                    canvas.drawRoundRect(getRectF(), radius2, radius2, this.dashedPaint);
                    break;
                }
            case 3:
                if (this.strokeStyle == 0) {
                    canvas.drawOval(getRectF(), this.solidPaint);
                    break;
                } else {
                    canvas.drawOval(getRectF(), this.dashedPaint);
                    break;
                }
        }
        super.onDraw(canvas);
    }

    public void setGraphicalViewType(int graphicsType, int strokeStyle, int strokeWidth, int cornerRadius) {
        this.strokeStyle = strokeStyle;
        // strokeWidth arrives in dp here and is converted to pixels, unlike setStrokeWidth below.
        this.mStrokeWidth = (int) dpToPx(this.mContext, strokeWidth);
        this.solidPaint.setStrokeWidth(this.mStrokeWidth);
        this.dashedPaint.setStrokeWidth(this.mStrokeWidth);
        this.type = graphicsType;
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    /**
     * Takes the width in raw pixels with no dp conversion, and updates both paints so the solid
     * and dashed styles stay the same width.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.mStrokeWidth = strokeWidth;
        this.solidPaint.setStrokeWidth(strokeWidth);
        this.dashedPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public MultipleGraphicsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleGraphicsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // The default stroke is 3 dp, and both paints start with it.
        this.mStrokeWidth = (int) dpToPx(getContext(), 3.0f);
        Paint paint = new Paint();
        this.solidPaint = paint;
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.mStrokeWidth);
        Paint paint2 = new Paint(this.solidPaint);
        this.dashedPaint = paint2;
        // Dashes alternate 10 pixels drawn with 20 pixels of gap, starting at phase 0.
        paint2.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
    }
}
