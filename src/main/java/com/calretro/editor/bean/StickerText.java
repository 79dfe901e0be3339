package com.calretro.editor.bean;

import android.text.TextUtils;

/**
 * A text put onto the picture: its content, colour and whether it is drawn on a filled box.
 */
public class StickerText {
    private final String text;
    private final int color;
    private final boolean drawBackground;

    public StickerText(String text, int color, boolean drawBackground) {
        this.text = text;
        this.color = color;
        this.drawBackground = drawBackground;
    }

    public StickerText(String text, int color) {
        this(text, color, false);
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public boolean isDrawBackground() {
        return drawBackground;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }
}
