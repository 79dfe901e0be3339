/*
 * A GridLayoutManager that measures itself from its items, so a wrap_content RecyclerView takes
 * the size of all its content. For each adapter position, onMeasure borrows a view from the
 * recycler, measures it without constraints, stores its size and margins in the shared childSize
 * array, and recycles it. It then adds one child width per column (horizontal) or one child height
 * per row (vertical). Because childSize is reused across positions, a position that is not
 * measured keeps the size of the last measured child.
 */
package com.torvevel.tplprinter.app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Holds {width, height}, including margins, of the most recently measured child.
     */
    public final int[] childSize;
    public final RecyclerView.State measureState;

    public FullyGridLayoutManager(Context context, int i) {
        super(context, i);
        this.childSize = new int[2];
        this.measureState = new RecyclerView.State();
    }

    public FullyGridLayoutManager(Context context, int i, int i2, boolean z) {
        super(context, i, i2, z);
        this.childSize = new int[2];
        this.measureState = new RecyclerView.State();
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int i, int i2) {
        int mode = View.MeasureSpec.getMode(i);
        int mode2 = View.MeasureSpec.getMode(i2);
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        int itemCount = getItemCount();
        int spanCount = getSpanCount();
        int i4 = 0;
        int i3 = 0;
        for (int i5 = 0; i5 < itemCount; i5++) {
            // With an UNSPECIFIED parent spec, getChildMeasureSpec gives a child with a fixed
            // dimension exactly that size and lets a wrap_content child size to its content.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(i5, View.MeasureSpec.UNSPECIFIED);
            int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(i5, View.MeasureSpec.UNSPECIFIED);
            int itemCount2 = state.getItemCount();
            int[] iArr = this.childSize;
            // Positions past the state's item count are not measured, but they still add to the
            // totals using the previous child's size.
            if (i5 < itemCount2) {
                try {
                    View viewForPosition = recycler.getViewForPosition(i5);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewForPosition.getLayoutParams();
                    viewForPosition.measure(ViewGroup.getChildMeasureSpec(makeMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width), ViewGroup.getChildMeasureSpec(makeMeasureSpec2, getPaddingTop() + getPaddingBottom(), layoutParams.height));
                    iArr[0] = viewForPosition.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                    iArr[1] = viewForPosition.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                    // The view goes back to the pool so the real layout pass can reuse it.
                    recycler.recycleView(viewForPosition);
                } catch (Exception e) {
                    // If getting or measuring the view fails, the error is only printed and
                    // childSize keeps the earlier values.
                    e.printStackTrace();
                }
            }
            // Horizontal: each new column (every spanCount items) adds one child width, and the
            // first child sets the height. The vertical case mirrors this with rows and heights.
            if (getOrientation() == HORIZONTAL) {
                if (i5 % spanCount == 0) {
                    i4 += iArr[0];
                }
                if (i5 == 0) {
                    i3 = iArr[1];
                }
            } else {
                // Vertical example: spanCount 3 and seven 50px-high items start rows at positions
                // 0, 3 and 6, giving a height of 150. The width is the first child's width.
                if (i5 % spanCount == 0) {
                    i3 += iArr[1];
                }
                if (i5 == 0) {
                    i4 = iArr[0];
                }
            }
        }
        // An EXACTLY spec keeps the parent's size; any other mode uses the summed totals.
        setMeasuredDimension(mode != View.MeasureSpec.EXACTLY ? i4 : size, mode2 != View.MeasureSpec.EXACTLY ? i3 : size2);
    }
}
