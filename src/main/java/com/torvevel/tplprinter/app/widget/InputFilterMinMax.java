package com.torvevel.tplprinter.app.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    public final int max;
    public final int min;

    public InputFilterMinMax(int i, int i2) {
        this.min = i;
        this.max = i2;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        try {
            // The candidate is the old text with the insert in place of the replaced range. With max 100 and "10" typed,
            // "0" (100) passes but "5" (105) is dropped. Unparsable text is dropped.
            int parseInt = Integer.parseInt(spanned.subSequence(0, i3).toString() + charSequence.subSequence(i, i2).toString() + spanned.subSequence(i4, spanned.length()).toString());
            if (parseInt <= this.max && parseInt >= this.min) {
                return null;
            }
            return "";
        } catch (NumberFormatException unused) {
            return "";
        }
    }
}
