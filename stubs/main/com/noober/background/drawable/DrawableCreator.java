// Replacement for BackgroundLibrary (not served): DrawableCreator.Builder, the drawables the app builds in code.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.noober.background.BackgroundFactory;

public class DrawableCreator {
    private DrawableCreator() {
    }

    /** A rounded rectangle; with enabled/unEnabled drawables, a StateListDrawable of those instead. */
    public static class Builder {
        private float cornersRadius;
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth;
        private Drawable enabledDrawable;
        private Drawable unEnabledDrawable;

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setEnabledDrawable(Drawable drawable) {
            enabledDrawable = drawable;
            return this;
        }

        public Builder setUnEnabledDrawable(Drawable drawable) {
            unEnabledDrawable = drawable;
            return this;
        }

        public Drawable build() {
            if (enabledDrawable == null && unEnabledDrawable == null) {
                return BackgroundFactory.shape(cornersRadius, solidColor, strokeColor, strokeWidth);
            }
            StateListDrawable states = new StateListDrawable();
            if (unEnabledDrawable != null) states.addState(new int[]{-android.R.attr.state_enabled}, unEnabledDrawable);
            if (enabledDrawable != null) states.addState(new int[0], enabledDrawable);
            return states;
        }
    }
}
