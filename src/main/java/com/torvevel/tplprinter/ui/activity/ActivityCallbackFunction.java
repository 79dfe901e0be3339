/*
 * Adapts four screen-specific callbacks to one Kotlin one-argument function. The type field picks
 * the handler. The activity and data captured at construction are passed to that handler along
 * with the invoke argument, and the handler's return value goes back to the caller. All three
 * fields are final, so an instance keeps one behavior for its lifetime.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.activity.BaseActivity;
import com.torvevel.tplprinter.databinding.PicturePrintContentBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ActivityCallbackFunction implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 pick specific handlers, and any other value,
     * including negatives, falls to the picture-print handler.
     */
    public final int type;
    public final BaseActivity activity;
    public final Object data;

    /**
     * Type is fixed at 1, so instances built this way always forward to the feedback list handler
     * with the list as data.
     */
    public ActivityCallbackFunction(FeedbackActivity feedbackActivity, List list) {
        this.type = 1;
        this.activity = feedbackActivity;
        this.data = list;
    }

    /**
     * The caller must pass an activity and data whose runtime types match what case i casts them
     * to, or invoke throws ClassCastException.
     */
    public ActivityCallbackFunction(Object obj, BaseActivity baseActivity, int i) {
        this.type = i;
        this.data = obj;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Unboxing a null argument here throws NullPointerException before the handler
                // runs.
                int intValue = ((Integer) obj).intValue();
                return CreateLabelActivity.onItemSelected((List) this.data, (CreateLabelActivity) this.activity, intValue);
            case 1:
                return FeedbackActivity.onListItemSelected((FeedbackActivity) this.activity, (List) this.data, ((Integer) obj).intValue());
            case 2:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                LabelListActivity labelListActivity = (LabelListActivity) this.activity;
                return LabelListActivity.onCheckedChanged((List) this.data, labelListActivity, booleanValue);
            default:
                PicturePrintActivity picturePrintActivity = (PicturePrintActivity) this.activity;
                View view = (View) obj;
                return PicturePrintActivity.onContentViewClicked((PicturePrintContentBinding) this.data, picturePrintActivity, view);
        }
    }
}
