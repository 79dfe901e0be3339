/*
 * Radio button that draws a colored circle with an outline ring in place of the usual button
 * drawable, or a round checkerboard when its color is 0. Checking or unchecking runs a 200 ms
 * animation whose progress, from 0 to 1, widens the ring and the fill, and draw reads that
 * progress on each frame.
 */
package com.calretro.editor.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RadioButton;

import com.calretro.editor.R;

public class ColorRadio extends RadioButton implements ValueAnimator.AnimatorUpdateListener{
    public final static int TYPE_MOSAIC_COLOR = 0;
    public int color = Color.WHITE;
    public int strokeColor = Color.WHITE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    /**
     * Runs from 0 (unchecked) to 1 (checked); the animator writes it and draw reads it.
     */
    public float animationProgress = 0;

    public ColorRadio(Context context) {
        this(context, null);
    }

    public ColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ColorRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Created on the first change of checked state and then reused, so reverse can run back from
     * wherever start left off.
     */
    private ValueAnimator getAnimator(){
        if (animator == null){
            animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(this);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        return animator;
    }

    public final void initAttributes(Context context, AttributeSet attributeSet){
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.ColorRadio);

        color = typedArray.getColor(R.styleable.ColorRadio_image_color, Color.WHITE);
        strokeColor = typedArray.getColor(R.styleable.ColorRadio_image_stroke_color, Color.WHITE);

        typedArray.recycle();

        setButtonDrawable(null);
        paint.setColor(color);
        paint.setStrokeWidth(5);
        // A software layer gives the view its own pixels for the CLEAR pass in draw to erase.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        float halfWidth = getWidth() / 2f;
        float halfHeight = getHeight() / 2f;

        float minSize = Math.min(halfWidth, halfHeight);
        canvas.save();

        paint.setStyle(Paint.Style.FILL);
        if (color == TYPE_MOSAIC_COLOR){
            // Example: a 100x80 view gives minSize 40, so this radius goes from 28 to about 36 as
            // progress goes from 0 to 1; the outline ring below uses the same factor.
            float radius = minSize * (0.7f + animationProgress * 0.19999999f);
            // Five cells span the diameter; each row is drawn as five thick line segments of
            // alternating color, each one cell long.
            float width = radius * 2 / 5;
            paint.setStrokeWidth(width);
            float startY = halfHeight - radius;
            float startX = halfWidth - radius;
            for (int i = 0; i < 5; i++) {
                float y = (i + 0.5f) * width + startY;
                for (int j = 0; j < 5; j++){
                    float x = j * width +startX;
                    paint.setColor((i + j) % 2 == 0 ? Color.WHITE : Color.BLACK);
                    canvas.drawLine(x, y, x + width, y, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            // A stroke half the view wide, centered on radius plus a quarter of the width, covers
            // everything from the radius outward, so CLEAR erases the square's corners and leaves
            // a disc.
            paint.setStrokeWidth(halfWidth);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle(halfWidth, halfHeight, radius + halfWidth / 2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth(5);
        }else{
            paint.setStrokeWidth(5);
            paint.setColor(color);
            // The fill grows only from 0.7 to 0.75 of minSize, leaving a gap inside the ring that
            // widens as the ring grows to 0.9 when checked.
            canvas.drawCircle(halfWidth, halfHeight, minSize * (0.7f + animationProgress * 0.050000012f), paint);
        }

        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawCircle(halfWidth, halfHeight, minSize * (0.7f + animationProgress * 0.19999999f), paint);
        canvas.restore();
    }

    public int getColor(){
        return color;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animationProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before the super call changes the state, so the animation runs only on a real
        // change.
        boolean isChanged = checked != isChecked();
        super.setChecked(checked);
        if (isChanged){
            ValueAnimator animator = getAnimator();
            if (checked){
                animator.start();
            }else{
                animator.reverse();
            }
        }
    }

    public void setColor(int color){
        this.color = color;
        paint.setColor(color);
    }
}
