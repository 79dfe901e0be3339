/*
 * Shares one Function1 class among nine screens, mostly for toolbar setup, with case 2 handling a
 * view click on the document print screen. The target is held as Object and cast in invoke to the
 * type the case expects. Construction therefore accepts any object, and a mismatch surfaces only
 * as ClassCastException when the callback fires.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import kotlin.jvm.functions.Function1;

public final class ToolBarActionFunction implements Function1 {
    public final int type;
    public final Object target;

    /**
     * Callers must pair each type with a matching target: case 4 casts it to
     * ActivityValueSupplier, and the other cases cast it to the named activity.
     */
    public ToolBarActionFunction(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any type above 7 or below 0 sets up the video player toolbar.
        switch (this.type) {
            case 0:
                return CommonProblemsActivity.setupToolBar((CommonProblemsActivity) this.target, (CustomToolBar) obj);
            case 1:
                return CourseActivity.setupToolBar((CourseActivity) this.target, (CustomToolBar) obj);
            case 2:
                return DocumentPrintActivity.onViewClicked((DocumentPrintActivity) this.target, (View) obj);
            case 3:
                return MultiLanguageActivity.setupToolBar((MultiLanguageActivity) this.target, (CustomToolBar) obj);
            case 4:
                return PrintSettingsActivity.setupToolBar((ActivityValueSupplier) this.target, (CustomToolBar) obj);
            case 5:
                return PrivacyPolicyActivity.setupToolBar((PrivacyPolicyActivity) this.target, (CustomToolBar) obj);
            case 6:
                return ProductManualActivity.setupToolBar((ProductManualActivity) this.target, (CustomToolBar) obj);
            case 7:
                return ShoppingMallActivity.setupToolBar((ShoppingMallActivity) this.target, (CustomToolBar) obj);
            default:
                return VideoPlayerActivity.setupToolBar((VideoPlayerActivity) this.target, (CustomToolBar) obj);
        }
    }
}
