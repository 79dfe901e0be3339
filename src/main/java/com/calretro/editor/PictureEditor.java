package com.calretro.editor;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Settings shared by the picture editor's screens.
 */
public final class PictureEditor {
    private static final PictureEditor INSTANCE = new PictureEditor();

    private PictureEditor() {
    }

    public static PictureEditor getInstance() {
        return INSTANCE;
    }

    /**
     * Colour of the confirming buttons.
     */
    public int getBtnColor(Context context) {
        return ContextCompat.getColor(context, R.color.color_accent);
    }
}
