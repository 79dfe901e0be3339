/*
 * Bundles ten LabelActivity callbacks into one Function1 keyed by the selector. They cover save
 * and print completion, action clicks, size and page changes, undo and redo state, element
 * selection, edit-data readiness, loading dismissal and the toolbar back press.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import ja.burhanrashid52.photoeditor.model.LabelElement;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LabelActivityFunction1 implements Function1 {
    public final LabelActivity activity;
    public final int selector;

    public LabelActivityFunction1(LabelActivity labelActivity, int i) {
        this.selector = i;
        this.activity = labelActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 0 and 1 call helpers on the saveTemplate and toPrint classes rather than on
        // LabelActivity, and both unbox a Boolean. Cases 3 and 5 both take a Pair, so an instance
        // built with the wrong one of those two selectors is not caught by the cast.
        switch (this.selector) {
            case 0:
                return LabelActivity$saveTemplate$1.onSaveTemplateDone(this.activity, ((Boolean) obj).booleanValue());
            case 1:
                return LabelActivity$toPrint$1.onPrintDone(this.activity, ((Boolean) obj).booleanValue());
            case 2:
                return LabelActivity.onActionButtonClick(this.activity, (View) obj);
            case 3:
                return LabelActivity.onLabelSizeChanged(this.activity, (Pair) obj);
            case 4:
                return LabelActivity.onEditPageSelected(this.activity, ((Integer) obj).intValue());
            case 5:
                return LabelActivity.onUndoRedoStateChanged(this.activity, (Pair) obj);
            case 6:
                return LabelActivity.onCurElementChanged(this.activity, (LabelElement) obj);
            case 7:
                return LabelActivity.onEditDataReady(this.activity, (Unit) obj);
            case 8:
                return LabelActivity.onLoadingDismissed(this.activity, (Unit) obj);
            default:
                return LabelActivity.onToolBarBackClick(this.activity, (CustomToolBar) obj);
        }
    }
}
