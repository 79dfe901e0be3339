/*
 * One-argument callback for the label creation screen. The type chooses among four handlers, and
 * each receives the captured activity plus the invoke argument. Types 0 and 1 expect an Integer, 2
 * a toolbar, and everything else a View.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import kotlin.jvm.functions.Function1;

public final class CreateLabelActionFunction implements Function1 {
    public final int type;
    public final CreateLabelActivity activity;

    public CreateLabelActionFunction(CreateLabelActivity createLabelActivity, int i) {
        this.type = i;
        this.activity = createLabelActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast per case, so a callback registered with the wrong type throws
        // ClassCastException, and a null Integer throws NullPointerException on unboxing.
        switch (this.type) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                return CreateLabelActivity.onSelectionChanged(this.activity, intValue);
            case 1:
                int intValue2 = ((Integer) obj).intValue();
                return CreateLabelActivity.onPositionChanged(this.activity, intValue2);
            case 2:
                return CreateLabelActivity.setupToolBar(this.activity, (CustomToolBar) obj);
            default:
                return CreateLabelActivity.onViewClicked(this.activity, (View) obj);
        }
    }
}
