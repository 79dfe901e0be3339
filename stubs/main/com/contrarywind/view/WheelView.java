// Replacement for WheelView (not served): a vertical picker of text items, the current one drawn large in the middle.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Dragging moves the items by whole rows; a tap above or below the middle steps one row. The listener
 * hears the new index when the finger lifts on another item; setCurrentItem does not call it.
 */
public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float rowHeight;
    private final int touchSlop;
    private int currentItem;
    private OnItemSelectedListener listener;
    private float dragOffset, downY, lastY;
    private int downItem;
    private boolean moved;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        rowHeight = textSize * 2.4f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * This takes a plain list of strings; the library's setAdapter takes a WheelAdapter that
     * supplies the items.
     */
    public void setAdapter(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        currentItem = Math.max(0, Math.min(currentItem, this.items.size() - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize * 1.15f);
        float widest = 0;
        for (String item : items) widest = Math.max(widest, paint.measureText(item));
        int w = (int) widest + getPaddingLeft() + getPaddingRight() + (int) textSize;
        int h = (int) (rowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, cy - rowHeight / 2, getWidth(), cy - rowHeight / 2, paint);
        canvas.drawLine(0, cy + rowHeight / 2, getWidth(), cy + rowHeight / 2, paint);
        int half = VISIBLE_ROWS / 2;
        for (int row = -half - 1; row <= half + 1; row++) {
            int index = currentItem + row;
            if (index < 0 || index >= items.size()) continue;
            boolean current = row == 0;
            paint.setTextSize(current ? textSize * 1.15f : textSize);
            paint.setColor(current ? 0xFF222222 : 0xFF999999);
            float y = cy + row * rowHeight + dragOffset;
            canvas.drawText(items.get(index), cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                downItem = currentItem;
                moved = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            // Scrolling follows the finger only: it has no fling or inertia, so the wheel stops at
            // the row under the lift. The library keeps scrolling after a fling and then snaps to
            // a row.
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(y - downY) > touchSlop) moved = true;
                dragOffset += y - lastY;
                lastY = y;
                while (dragOffset > rowHeight / 2 && currentItem > 0) {
                    currentItem--;
                    dragOffset -= rowHeight;
                }
                while (dragOffset < -rowHeight / 2 && currentItem < items.size() - 1) {
                    currentItem++;
                    dragOffset += rowHeight;
                }
                dragOffset = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, dragOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    float cy = getHeight() / 2f;
                    if (y < cy - rowHeight / 2) setCurrentItem(currentItem - 1);
                    else if (y > cy + rowHeight / 2) setCurrentItem(currentItem + 1);
                    performClick();
                }
                dragOffset = 0;
                invalidate();
                // The listener fires at once when the finger lifts. The library reports the
                // selection only after its scrolling has settled.
                if (currentItem != downItem && listener != null) listener.onItemSelected(currentItem);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
