// Replacement for the uCrop fork the app calls (not served): the crop screen's view, an image with a crop rectangle the user moves and resizes.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view and a crop rectangle over it, in bitmap pixels. Dragging inside the rectangle
 * moves it; dragging near an edge or corner resizes it. Without free style the rectangle keeps its starting
 * proportions. It starts as the whole image.
 */
public class CropImageView extends View {

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float density;
    private final RectF shown = new RectF();
    private final RectF crop = new RectF();
    private final RectF viewCrop = new RectF();
    private Bitmap bitmap;
    private float scale = 1f;
    private boolean freeStyle;
    private float aspect = 1f;
    private int dragMode;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        aspect = crop.width() / crop.height();
        fit();
        invalidate();
    }

    public void setFreeStyleCropEnabled(boolean enabled) {
        freeStyle = enabled;
        if (!crop.isEmpty()) {
            aspect = crop.width() / crop.height();
        }
    }

    /** The chosen rectangle in pixels of the bitmap. */
    public Rect getCropRect() {
        // The crop screen reads the chosen pixels through this method and then crops them itself.
        // uCrop's crop view instead crops and saves the image through its own cropAndSaveImage
        // call.
        Rect rect = new Rect();
        crop.round(rect);
        if (bitmap != null && !rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            rect.setEmpty();
        }
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Fits the bitmap into the view, leaving a margin for the handles. */
    private void fit() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float margin = 16 * density;
        float availableW = Math.max(1f, getWidth() - 2 * margin);
        float availableH = Math.max(1f, getHeight() - 2 * margin);
        scale = Math.min(availableW / bitmap.getWidth(), availableH / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        shown.set(left, top, left + w, top + h);
    }

    private void mapCrop() {
        viewCrop.set(shown.left + crop.left * scale, shown.top + crop.top * scale,
                shown.left + crop.right * scale, shown.top + crop.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || shown.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, shown, paint);
        mapCrop();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(shown.left, shown.top, shown.right, viewCrop.top, paint);
        canvas.drawRect(shown.left, viewCrop.bottom, shown.right, shown.bottom, paint);
        canvas.drawRect(shown.left, viewCrop.top, viewCrop.left, viewCrop.bottom, paint);
        canvas.drawRect(viewCrop.right, viewCrop.top, shown.right, viewCrop.bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
        float thirdW = viewCrop.width() / 3f;
        float thirdH = viewCrop.height() / 3f;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(viewCrop.left + i * thirdW, viewCrop.top, viewCrop.left + i * thirdW, viewCrop.bottom, paint);
            canvas.drawLine(viewCrop.left, viewCrop.top + i * thirdH, viewCrop.right, viewCrop.top + i * thirdH, paint);
        }
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(viewCrop, paint);

        paint.setStyle(Paint.Style.FILL);
        float handle = 6 * density;
        canvas.drawRect(viewCrop.left - handle, viewCrop.top - handle, viewCrop.left + handle, viewCrop.top + handle, paint);
        canvas.drawRect(viewCrop.right - handle, viewCrop.top - handle, viewCrop.right + handle, viewCrop.top + handle, paint);
        canvas.drawRect(viewCrop.left - handle, viewCrop.bottom - handle, viewCrop.left + handle, viewCrop.bottom + handle, paint);
        canvas.drawRect(viewCrop.right - handle, viewCrop.bottom - handle, viewCrop.right + handle, viewCrop.bottom + handle, paint);
    }

    /**
     * Touches move and resize the crop rectangle over an image that stays still. uCrop's crop view
     * does the reverse: it pans, zooms and rotates the image under a fixed crop frame. This view
     * has no zoom or rotation.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hit(x, y);
                if (dragMode == 0) {
                    return false;
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode != 0) {
                    drag((x - lastX) / scale, (y - lastY) / scale);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                return true;
            default:
                return dragMode != 0;
        }
    }

    /** Which edges (or the whole rectangle) a touch at x, y grabs; 0 for none. */
    private int hit(float x, float y) {
        mapCrop();
        float slop = 24 * density;
        boolean inY = y > viewCrop.top - slop && y < viewCrop.bottom + slop;
        boolean inX = x > viewCrop.left - slop && x < viewCrop.right + slop;
        int edges = 0;
        if (inY && Math.abs(x - viewCrop.left) < slop) {
            edges |= LEFT;
        } else if (inY && Math.abs(x - viewCrop.right) < slop) {
            edges |= RIGHT;
        }
        if (inX && Math.abs(y - viewCrop.top) < slop) {
            edges |= TOP;
        } else if (inX && Math.abs(y - viewCrop.bottom) < slop) {
            edges |= BOTTOM;
        }
        if (edges == 0 && viewCrop.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    /** Moves or resizes the rectangle by dx, dy bitmap pixels, keeping it inside the bitmap. */
    private void drag(float dx, float dy) {
        float maxW = bitmap.getWidth();
        float maxH = bitmap.getHeight();
        if (dragMode == MOVE) {
            float ox = Math.max(-crop.left, Math.min(dx, maxW - crop.right));
            float oy = Math.max(-crop.top, Math.min(dy, maxH - crop.bottom));
            crop.offset(ox, oy);
            return;
        }
        float minSize = Math.min(48 * density / scale, Math.min(maxW, maxH));
        RectF next = new RectF(crop);
        if ((dragMode & LEFT) != 0) {
            next.left = clamp(crop.left + dx, 0, crop.right - minSize);
        }
        if ((dragMode & RIGHT) != 0) {
            next.right = clamp(crop.right + dx, crop.left + minSize, maxW);
        }
        if ((dragMode & TOP) != 0) {
            next.top = clamp(crop.top + dy, 0, crop.bottom - minSize);
        }
        if ((dragMode & BOTTOM) != 0) {
            next.bottom = clamp(crop.bottom + dy, crop.top + minSize, maxH);
        }
        if (!freeStyle) {
            keepAspect(next);
            if (next.left < 0 || next.top < 0 || next.right > maxW || next.bottom > maxH
                    || next.width() < minSize * 0.99f || next.height() < minSize * 0.99f) {
                return;
            }
        }
        crop.set(next);
    }

    /** Makes next as wide as its height allows (or the other way round), anchored at the edges not dragged. */
    private void keepAspect(RectF next) {
        boolean horizontal = (dragMode & (LEFT | RIGHT)) != 0;
        boolean vertical = (dragMode & (TOP | BOTTOM)) != 0;
        float w = next.width();
        float h = next.height();
        if (horizontal && (!vertical || Math.abs(w - crop.width()) >= Math.abs(h - crop.height()) * aspect)) {
            h = w / aspect;
        } else {
            w = h * aspect;
        }
        if ((dragMode & LEFT) != 0) {
            next.left = next.right - w;
        } else if ((dragMode & RIGHT) != 0) {
            next.right = next.left + w;
        } else {
            float cx = next.centerX();
            next.left = cx - w / 2f;
            next.right = cx + w / 2f;
        }
        if ((dragMode & TOP) != 0) {
            next.top = next.bottom - h;
        } else if ((dragMode & BOTTOM) != 0) {
            next.bottom = next.top + h;
        } else {
            float cy = next.centerY();
            next.top = cy - h / 2f;
            next.bottom = cy + h / 2f;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
