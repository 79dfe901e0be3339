/*
 * Serves five LabelListActivity callbacks through one Function1: view and toolbar clicks, the
 * loaded label groups, and item click and delete by position.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LabelListFunction1 implements Function1 {
    public final LabelListActivity activity;
    public final int selector;

    public LabelListFunction1(LabelListActivity labelListActivity, int i) {
        this.selector = i;
        this.activity = labelListActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Case 3 and the default both unbox an Integer position, so a null argument throws
        // NullPointerException before either handler runs. Any selector outside 0 to 3 reaches
        // onItemDelete rather than onItemClick.
        switch (this.selector) {
            case 0:
                return LabelListActivity.handleViewClick(this.activity, (View) obj);
            case 1:
                return LabelListActivity.onToolBarBack(this.activity, (CustomToolBar) obj);
            case 2:
                return LabelListActivity.onLabelGroupsLoaded(this.activity, (List) obj);
            case 3:
                return LabelListActivity.onItemClick(this.activity, ((Integer) obj).intValue());
            default:
                return LabelListActivity.onItemDelete(this.activity, ((Integer) obj).intValue());
        }
    }
}
