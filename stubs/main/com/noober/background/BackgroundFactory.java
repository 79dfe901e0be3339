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
 * The background is a GradientDrawable (shape, corners, solid or gradient, stroke), or a StateListDrawable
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

    /** radii: top-left, top-right, bottom-right, bottom-left; gradient: null or {start, end}. */
    public static GradientDrawable shape(int shape, float[] radii, Integer solid, int[] gradient, int angle,
                                         Integer strokeColor, float strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shape == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        if (radii != null) {
            d.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]});
        }
        if (gradient != null) {
            d.setColors(gradient);
            d.setOrientation(orientation(angle));
        } else if (solid != null) {
            d.setColor(solid);
        }
        if (strokeColor != null && strokeWidth > 0) d.setStroke(Math.round(strokeWidth), strokeColor);
        return d;
    }

    private static Drawable background(TypedArray a) {
        boolean any = false;
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            if (!isTextColor(index)) any = true;
        }
        if (!any) return null;
        int shape = a.getInt(R.styleable.BLBackground_bl_shape, 0);
        float r = a.getDimension(R.styleable.BLBackground_bl_corners_radius, 0);
        float[] radii = {
                a.getDimension(R.styleable.BLBackground_bl_corners_topLeftRadius, r),
                a.getDimension(R.styleable.BLBackground_bl_corners_topRightRadius, r),
                a.getDimension(R.styleable.BLBackground_bl_corners_bottomRightRadius, r),
                a.getDimension(R.styleable.BLBackground_bl_corners_bottomLeftRadius, r)};
        Integer solid = color(a, R.styleable.BLBackground_bl_solid_color);
        Integer stroke = color(a, R.styleable.BLBackground_bl_stroke_color);
        float strokeWidth = a.getDimension(R.styleable.BLBackground_bl_stroke_width, 0);
        Integer start = color(a, R.styleable.BLBackground_bl_gradient_startColor);
        Integer end = color(a, R.styleable.BLBackground_bl_gradient_endColor);
        int[] gradient = start != null || end != null
                ? new int[]{start != null ? start : (end != null ? end : 0), end != null ? end : start} : null;
        int angle = a.getInt(R.styleable.BLBackground_bl_gradient_angle, 0);

        // state set, solid colour, stroke colour; earlier entries win
        List<int[]> sets = new ArrayList<>();
        List<Integer[]> colors = new ArrayList<>();
        addState(sets, colors, new int[]{-ENABLED}, color(a, R.styleable.BLBackground_bl_unEnabled_solid_color), null);
        addState(sets, colors, new int[]{PRESSED}, color(a, R.styleable.BLBackground_bl_pressed_solid_color), null);
        addState(sets, colors, new int[]{CHECKED}, color(a, R.styleable.BLBackground_bl_checked_solid_color),
                color(a, R.styleable.BLBackground_bl_checked_stroke_color));
        addState(sets, colors, new int[]{SELECTED}, color(a, R.styleable.BLBackground_bl_selected_solid_color), null);
        addState(sets, colors, new int[]{-CHECKED}, color(a, R.styleable.BLBackground_bl_unChecked_solid_color),
                color(a, R.styleable.BLBackground_bl_unChecked_stroke_color));
        addState(sets, colors, new int[]{-SELECTED}, color(a, R.styleable.BLBackground_bl_unSelected_solid_color), null);
        addState(sets, colors, new int[]{ENABLED}, color(a, R.styleable.BLBackground_bl_enabled_solid_color), null);

        GradientDrawable base = shape(shape, radii, solid, gradient, angle, stroke, strokeWidth);
        if (sets.isEmpty()) return base;
        StateListDrawable list = new StateListDrawable();
        for (int i = 0; i < sets.size(); i++) {
            Integer[] c = colors.get(i);
            boolean ownSolid = c[0] != null;
            list.addState(sets.get(i), shape(shape, radii, ownSolid ? c[0] : solid, ownSolid ? null : gradient, angle,
                    c[1] != null ? c[1] : stroke, strokeWidth));
        }
        list.addState(new int[0], base);
        return list;
    }

    private static ColorStateList textColors(TypedArray a, int defaultColor) {
        List<int[]> sets = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        addColor(sets, colors, new int[]{-ENABLED}, color(a, R.styleable.BLBackground_bl_unEnabled_textColor));
        addColor(sets, colors, new int[]{CHECKED}, color(a, R.styleable.BLBackground_bl_checked_textColor));
        addColor(sets, colors, new int[]{SELECTED}, color(a, R.styleable.BLBackground_bl_selected_textColor));
        addColor(sets, colors, new int[]{-CHECKED}, color(a, R.styleable.BLBackground_bl_unChecked_textColor));
        addColor(sets, colors, new int[]{-SELECTED}, color(a, R.styleable.BLBackground_bl_unSelected_textColor));
        addColor(sets, colors, new int[]{ENABLED}, color(a, R.styleable.BLBackground_bl_enabled_textColor));
        if (sets.isEmpty()) return null;
        sets.add(new int[0]);
        colors.add(defaultColor);
        int[] values = new int[colors.size()];
        for (int i = 0; i < values.length; i++) values[i] = colors.get(i);
        return new ColorStateList(sets.toArray(new int[0][]), values);
    }

    private static void addState(List<int[]> sets, List<Integer[]> colors, int[] set, Integer solid, Integer stroke) {
        if (solid == null && stroke == null) return;
        sets.add(set);
        colors.add(new Integer[]{solid, stroke});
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
                || index == R.styleable.BLBackground_bl_unChecked_textColor
                || index == R.styleable.BLBackground_bl_selected_textColor
                || index == R.styleable.BLBackground_bl_unSelected_textColor
                || index == R.styleable.BLBackground_bl_enabled_textColor
                || index == R.styleable.BLBackground_bl_unEnabled_textColor;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch ((((angle % 360) + 360) % 360) / 45) {
            case 1: return GradientDrawable.Orientation.BL_TR;
            case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3: return GradientDrawable.Orientation.BR_TL;
            case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5: return GradientDrawable.Orientation.TR_BL;
            case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
