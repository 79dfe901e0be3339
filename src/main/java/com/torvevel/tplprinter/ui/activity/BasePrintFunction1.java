/*
 * A single Function1 that serves as twelve different callbacks for BasePrintActivity. The selector
 * decides both how the argument is cast and which handler receives it along with the activity.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import kotlin.jvm.functions.Function1;

public final class BasePrintFunction1 implements Function1 {
    public final BasePrintActivity activity;
    public final int selector;

    public BasePrintFunction1(BasePrintActivity basePrintActivity, int i) {
        this.selector = i;
        this.activity = basePrintActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selectors 2 and 4 expect a boxed Integer index, unboxed here, so a null throws
        // NullPointerException. Selectors 0, 1, 3 and 5 to 10 expect a View. Any other value, such
        // as 11, expects the CustomToolBar given to the back handler. The handler's result is
        // returned unchanged.
        switch (this.selector) {
            case 0:
                return BasePrintActivity.handleSpeedClick(this.activity, (View) obj);
            case 1:
                return BasePrintActivity.handleSpeedExplainClick(this.activity, (View) obj);
            case 2:
                return BasePrintActivity.handlePrintModeSelected(this.activity, ((Integer) obj).intValue());
            case 3:
                return BasePrintActivity.handlePrintDensityClick(this.activity, (View) obj);
            case 4:
                return BasePrintActivity.handlePaperTypeSelected(this.activity, ((Integer) obj).intValue());
            case 5:
                return BasePrintActivity.handleLabelSizeClick(this.activity, (View) obj);
            case 6:
                return BasePrintActivity.handlePrintButtonClick(this.activity, (View) obj);
            case 7:
                return BasePrintActivity.handleDecreaseCopiesClick(this.activity, (View) obj);
            case 8:
                return BasePrintActivity.handleIncreaseCopiesClick(this.activity, (View) obj);
            case 9:
                return BasePrintActivity.handlePaperTypeClick(this.activity, (View) obj);
            case 10:
                return BasePrintActivity.handlePrintModeClick(this.activity, (View) obj);
            default:
                return BasePrintActivity.handleToolBarBack(this.activity, (CustomToolBar) obj);
        }
    }
}
