// Replacement for BackgroundLibrary (not served): an AppCompatRadioButton whose background and text colours come from its bl_* attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.noober.background.BackgroundFactory;

public class BLRadioButton extends AppCompatRadioButton {
    public BLRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        BackgroundFactory.apply(this, attrs);
    }
}
