// Replacement for BackgroundLibrary (not served): a RadioGroup whose background comes from its bl_* attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.noober.background.BackgroundFactory;

public class BLRadioGroup extends RadioGroup {
    public BLRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        BackgroundFactory.apply(this, attrs);
    }
}
