/*
 * Routes four feedback-screen callbacks through one Function1: a view click, toolbar setup, a list
 * of picked images, and the Boolean result of sending a message. The captured activity is passed
 * first to each handler, and the handler's return value is returned.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FeedbackActionFunction implements Function1 {
    public final int type;
    public final FeedbackActivity activity;

    public FeedbackActionFunction(FeedbackActivity feedbackActivity, int i) {
        this.type = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return FeedbackActivity.onViewClicked(this.activity, (View) obj);
            case 1:
                return FeedbackActivity.setupToolBar(this.activity, (CustomToolBar) obj);
            case 2:
                return FeedbackActivity.onImagesSelected(this.activity, (List) obj);
            default:
                // Unboxing means a null send result throws NullPointerException rather than
                // reaching the handler.
                return FeedbackActivity.onMessageSendResult(this.activity, ((Boolean) obj).booleanValue());
        }
    }
}
