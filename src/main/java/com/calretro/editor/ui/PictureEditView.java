/*
 * Keeps one mutable ARGB_8888 copy of the picture and draws it through a matrix that fits and
 * centres it in the view. Touches go through the inverse matrix, so strokes and the crop frame are
 * in picture pixels. mode decides what a touch does. In MODE_DOODLE a Path shows live and is drawn
 * into the picture on lift. In MODE_CLIP the nearest corner of clipRect follows the finger.
 * Strokes and texts push a copy onto history before drawing. Crop and turn make new bitmaps, and
 * doClip remembers the picture from when crop mode began.
 */
package com.calretro.editor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calretro.editor.bean.StickerText;

import java.util.ArrayDeque;

/**
 * The picture editor's canvas: shows the picture fitted to the view and edits it in place. Each
 * finished edit (a stroke, a text, a crop or turn) is drawn into the picture; undo steps back
 * through up to {@link #MAX_UNDO} earlier pictures.
 */
public class PictureEditView extends View {
    public static final int MODE_NONE = 0;
    public static final int MODE_DOODLE = 1;
    public static final int MODE_CLIP = 2;
    /** How many earlier pictures undo keeps; each is a full copy of the picture. */
    private static final int MAX_UNDO = 10;

    private Bitmap image;
    /**
     * Newest first: remember pushes at the head and drops from the tail, and undo pops from the
     * head.
     */
    private final ArrayDeque<Bitmap> history = new ArrayDeque<>();
    /** The picture as it was when the crop mode began; cancel returns to it. */
    private Bitmap clipStart;
    private int mode = MODE_NONE;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Path path = new Path();
    private final RectF clipRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    /**
     * Corner index from nearestCorner while a crop drag runs, -1 between drags.
     */
    private int dragCorner = -1;

    public PictureEditView(Context context) {
        this(context, null);
    }

    public PictureEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setColor(Color.BLACK);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A mutable copy that canvases can draw into, so the caller's bitmap is not drawn on. Undo
        // steps of the old picture are dropped.
        image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        history.clear();
        resetClip();
        invalidate();
    }

    public Bitmap getImage() {
        return image;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode == MODE_CLIP && this.mode != MODE_CLIP) {
            // Kept by reference, not copied: rotate and doClip both put a new bitmap in image
            // rather than drawing into it, so clipStart keeps the picture as it was.
            clipStart = image;
            resetClip();
        }
        this.mode = mode;
        // A half-drawn stroke is dropped on any mode change.
        path.reset();
        invalidate();
    }

    public void setPenColor(int color) {
        penPaint.setColor(color);
    }

    private void remember(Bitmap picture) {
        history.push(picture);
        // With ten kept, the eleventh push drops the oldest.
        if (history.size() > MAX_UNDO) history.removeLast();
    }

    public void undo() {
        // No undo in crop mode, where the picture may be a turned one not yet in history.
        if (mode == MODE_CLIP || history.isEmpty()) return;
        image = history.pop();
        invalidate();
    }

    /**
     * Writes the text in the middle of the picture.
     */
    public void addText(StickerText text) {
        if (image == null || text == null || TextUtils.isEmpty(text.getText())) return;
        // The copy goes to history and the text is drawn into image itself, so undo returns the
        // picture without it.
        remember(image.copy(Bitmap.Config.ARGB_8888, true));
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size follows the picture, not the screen: a 1200x800 picture gets 100 px text.
        paint.setTextSize(Math.max(image.getWidth(), image.getHeight()) / 12f);
        String[] lines = text.getText().split("\n");
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        float left = (image.getWidth() - width) / 2f;
        // The block of lines is centred; top is the top of the first line, and each baseline lies
        // -ascent below its line's top.
        float top = (image.getHeight() - lineHeight * lines.length) / 2f;
        if (text.isDrawBackground()) {
            Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
            bg.setColor(text.getColor());
            float pad = lineHeight / 4;
            canvas.drawRoundRect(left - pad, top - pad, left + width + pad,
                    top + lineHeight * lines.length + pad, pad, pad, bg);
            // On a filled box the text is white, or black when the box is white.
            paint.setColor(text.getColor() == Color.WHITE ? Color.BLACK : Color.WHITE);
        } else {
            paint.setColor(text.getColor());
        }
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], left, top + i * lineHeight - fm.ascent, paint);
        }
        invalidate();
    }

    /**
     * Turns the picture a quarter clockwise (crop mode).
     */
    public void rotate() {
        if (image == null) return;
        Matrix m = new Matrix();
        m.setRotate(90);
        // Turning swaps the sides, so an 800x600 picture becomes 600x800; the copy gives a mutable
        // ARGB_8888 bitmap for later edits. No undo step is kept here; doClip keeps it.
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        // The old frame was in the unturned picture's coordinates, so it goes back to the whole
        // picture.
        resetClip();
        invalidate();
    }

    public void resetClip() {
        if (image != null) {
            clipRect.set(0, 0, image.getWidth(), image.getHeight());
        }
        invalidate();
    }

    /**
     * Keeps the part inside the crop frame and leaves the crop mode.
     */
    public void doClip() {
        if (mode != MODE_CLIP) return;
        // The frame is rounded to whole pixels: left 10.4 and right 500.6 give l 10 and w 491.
        int l = Math.round(clipRect.left);
        int t = Math.round(clipRect.top);
        int w = Math.round(clipRect.right) - l;
        int h = Math.round(clipRect.bottom) - t;
        // A frame covering the whole picture keeps it, so a crop mode that only turned the picture
        // makes no copy.
        if (w > 0 && h > 0 && (w != image.getWidth() || h != image.getHeight())) {
            image = Bitmap.createBitmap(image, l, t, w, h).copy(Bitmap.Config.ARGB_8888, true);
        }
        // An undo step is kept only if cropping or turning replaced the picture.
        if (image != clipStart) {
            remember(clipStart);
        }
        clipStart = null;
        setMode(MODE_NONE);
    }

    public void cancelClip() {
        if (mode != MODE_CLIP) return;
        // Restores the picture from before crop mode, undoing any turns made in it.
        image = clipStart;
        clipStart = null;
        setMode(MODE_NONE);
    }

    private void updateMatrix() {
        matrix.reset();
        if (image == null || getWidth() == 0 || getHeight() == 0) return;
        // Example: a 1080x1920 view and a 2048x1536 picture give scale min(0.527, 1.25) = 0.527,
        // so the picture shows at 1080x810 and moves down (1920 - 810) / 2 = 555.
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - image.getWidth() * scale) / 2f,
                (getHeight() - image.getHeight() * scale) / 2f);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) return;
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(image, 0, 0, bitmapPaint);
        if (mode == MODE_DOODLE && !path.isEmpty()) {
            // Same width the stroke gets when it is drawn into the picture on lift.
            penPaint.setStrokeWidth(penWidth());
            canvas.drawPath(path, penPaint);
        }
        canvas.restore();
        // Drawn after restore, in view pixels: four bands shade around the frame, then its outline
        // goes on top.
        if (mode == MODE_CLIP) {
            matrix.mapRect(viewRect, clipRect);
            canvas.drawRect(0, 0, getWidth(), viewRect.top, shadePaint);
            canvas.drawRect(0, viewRect.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, viewRect.top, viewRect.left, viewRect.bottom, shadePaint);
            canvas.drawRect(viewRect.right, viewRect.top, getWidth(), viewRect.bottom, shadePaint);
            canvas.drawRect(viewRect, framePaint);
        }
    }

    private float penWidth() {
        // Scales with the picture: 1/100 of the longer side, e.g. 20.48 px for a 2048 px side.
        return Math.max(image.getWidth(), image.getHeight()) / 100f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || mode == MODE_NONE) return false;
        updateMatrix();
        point[0] = event.getX();
        point[1] = event.getY();
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        if (mode == MODE_DOODLE) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.reset();
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(x, y);
                    remember(image.copy(Bitmap.Config.ARGB_8888, true));
                    penPaint.setStrokeWidth(penWidth());
                    new Canvas(image).drawPath(path, penPaint);
                    path.reset();
                    break;
                default:
                    // Any other action, such as a cancel, drops the stroke without drawing it into
                    // the picture.
                    path.reset();
                    break;
            }
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragCorner = nearestCorner(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Corners 0 and 3 move the left edge, and corners 0 and 1 move the top. The
                    // other corners move the right and bottom edges.
                    if (dragCorner == 0 || dragCorner == 3) clipRect.left = x; else clipRect.right = x;
                    if (dragCorner == 0 || dragCorner == 1) clipRect.top = y; else clipRect.bottom = y;
                    clampClip();
                    break;
                default:
                    // Any action other than down or move ends the drag.
                    dragCorner = -1;
                    break;
            }
        }
        invalidate();
        return true;
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left. */
    private int nearestCorner(float x, float y) {
        float[][] corners = {{clipRect.left, clipRect.top}, {clipRect.right, clipRect.top},
                {clipRect.right, clipRect.bottom}, {clipRect.left, clipRect.bottom}};
        int nearest = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < corners.length; i++) {
            float d = (float) Math.hypot(corners[i][0] - x, corners[i][1] - y);
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }

    /** Keeps the frame inside the picture and at least a tenth of it in each direction. */
    private void clampClip() {
        float minW = image.getWidth() / 10f;
        float minH = image.getHeight() / 10f;
        // For a 2000 px wide picture the frame is at least 200 wide: left stays in 0..1800, and
        // right in left+200..2000.
        clipRect.left = Math.max(0, Math.min(clipRect.left, image.getWidth() - minW));
        clipRect.top = Math.max(0, Math.min(clipRect.top, image.getHeight() - minH));
        clipRect.right = Math.min(image.getWidth(), Math.max(clipRect.right, clipRect.left + minW));
        clipRect.bottom = Math.min(image.getHeight(), Math.max(clipRect.bottom, clipRect.top + minH));
    }
}
