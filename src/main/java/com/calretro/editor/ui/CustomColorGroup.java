package com.calretro.editor.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.calretro.editor.ui.widget.ColorGroup;

/**
 * The colour row of the editor's layouts; a ColorGroup of ColorRadio buttons.
 */
public class CustomColorGroup extends ColorGroup {

    public CustomColorGroup(Context context) {
        super(context);
    }

    public CustomColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
