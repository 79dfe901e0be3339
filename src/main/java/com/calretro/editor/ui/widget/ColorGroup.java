/*
 * Radio group of ColorRadio children that reads and sets the selection by color value instead of
 * by view id.
 */
package com.calretro.editor.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class ColorGroup extends RadioGroup {

    public ColorGroup(Context context) {
        super(context);
    }

    public ColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With nothing checked the lookup yields null, so white is returned.
     */
    public int getCheckColor() {
        ColorRadio colorRadio = (ColorRadio) findViewById(getCheckedRadioButtonId());
        if (colorRadio != null){
            return colorRadio.getColor();
        }

        return Color.WHITE;
    }

    public void setCheckColor(int color){
        int childCount = getChildCount();
        // Each child is cast to ColorRadio; the first child with an equal color gets checked, and
        // with no match the selection is left unchanged.
        for (int i = 0; i < childCount; i++) {
            ColorRadio childAt = (ColorRadio) getChildAt(i);
            if (childAt.getColor() == color){
                childAt.setChecked(true);
                return;
            }
        }
    }
}
