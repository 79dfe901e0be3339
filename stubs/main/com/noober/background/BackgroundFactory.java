// Replacement for BackgroundLibrary (not served): builds a BL* view's background and state text colours from its bl_* attributes.
package com.noober.background;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The background is a rounded-rectangle GradientDrawable (corners, solid, stroke), or a StateListDrawable
 * of such shapes when a state colour is given; a view without bl_* attributes keeps its own background.
 */
public final class BackgroundFactory {
    private static final int ENABLED = android.R.attr.state_enabled;
    private static final int PRESSED = android.R.attr.state_pressed;
    private static final int CHECKED = android.R.attr.state_checked;
    private static final int SELECTED = android.R.attr.state_selected;

    private BackgroundFactory() {
    }

    public static void apply(View view, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.BLBackground);
        try {
            Drawable background = background(a);
            if (background != null) view.setBackground(background);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                ColorStateList colors = textColors(a, text.getCurrentTextColor());
                if (colors != null) text.setTextColor(colors);
            }
        } finally {
            a.recycle();
        }
    }

    public static GradientDrawable shape(float radius, Integer solid, Integer strokeColor, float strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        if (solid != null) d.setColor(solid);
        if (strokeColor != null && strokeWidth > 0) d.setStroke(Math.round(strokeWidth), strokeColor);
        return d;
    }

    /**
     * Reads one radius for all corners, one solid and stroke, and six state solid colours;
     * BackgroundLibrary's other bl_* attributes, such as per-corner radii, gradients and ripples,
     * are ignored here, though any of them still makes this return a shape.
     */
    private static Drawable background(TypedArray a) {
        boolean any = false;
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            if (!isTextColor(index)) any = true;
        }
        if (!any) return null;
        float radius = a.getDimension(R.styleable.BLBackground_bl_corners_radius, 0);
        Integer solid = color(a, R.styleable.BLBackground_bl_solid_color);
        Integer stroke = color(a, R.styleable.BLBackground_bl_stroke_color);
        float strokeWidth = a.getDimension(R.styleable.BLBackground_bl_stroke_width, 0);

        // state set and its solid colour; earlier entries win
        List<int[]> sets = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        addColor(sets, colors, new int[]{-ENABLED}, color(a, R.styleable.BLBackground_bl_unEnabled_solid_color));
        addColor(sets, colors, new int[]{PRESSED}, color(a, R.styleable.BLBackground_bl_pressed_solid_color));
        addColor(sets, colors, new int[]{CHECKED}, color(a, R.styleable.BLBackground_bl_checked_solid_color));
        addColor(sets, colors, new int[]{SELECTED}, color(a, R.styleable.BLBackground_bl_selected_solid_color));
        addColor(sets, colors, new int[]{-CHECKED}, color(a, R.styleable.BLBackground_bl_unChecked_solid_color));
        addColor(sets, colors, new int[]{-SELECTED}, color(a, R.styleable.BLBackground_bl_unSelected_solid_color));

        GradientDrawable base = shape(radius, solid, stroke, strokeWidth);
        if (sets.isEmpty()) return base;
        StateListDrawable list = new StateListDrawable();
        for (int i = 0; i < sets.size(); i++) {
            list.addState(sets.get(i), shape(radius, colors.get(i), stroke, strokeWidth));
        }
        list.addState(new int[0], base);
        return list;
    }

    /**
     * Reads only the checked and unchecked text colours; BackgroundLibrary also offers text
     * colours for other states, which this stub leaves out.
     */
    private static ColorStateList textColors(TypedArray a, int defaultColor) {
        List<int[]> sets = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        addColor(sets, colors, new int[]{CHECKED}, color(a, R.styleable.BLBackground_bl_checked_textColor));
        addColor(sets, colors, new int[]{-CHECKED}, color(a, R.styleable.BLBackground_bl_unChecked_textColor));
        if (sets.isEmpty()) return null;
        sets.add(new int[0]);
        colors.add(defaultColor);
        int[] values = new int[colors.size()];
        for (int i = 0; i < values.length; i++) values[i] = colors.get(i);
        return new ColorStateList(sets.toArray(new int[0][]), values);
    }

    private static void addColor(List<int[]> sets, List<Integer> colors, int[] set, Integer color) {
        if (color == null) return;
        sets.add(set);
        colors.add(color);
    }

    private static Integer color(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    private static boolean isTextColor(int index) {
        return index == R.styleable.BLBackground_bl_checked_textColor
                || index == R.styleable.BLBackground_bl_unChecked_textColor;
    }
}
