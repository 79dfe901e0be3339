/*
 * Adapts one of seven TakePhotoActivity click handlers to a Kotlin Function1. The selector fixed
 * at construction picks the handler, and each invoke passes the bound activity and the argument
 * cast to View, returning whatever the handler returns.
 */
package com.torvevel.photo.view.activity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class TakePhotoClickListener implements Function1 {
    /**
     * Selects the handler: 0 open album, 1 take photo, 2 close, 3 flash, 4 discard, 5 confirm; any
     * other value, negative ones included, falls through to switch camera.
     */
    public final /* synthetic */ int selector;
    public final /* synthetic */ TakePhotoActivity activity;

    public /* synthetic */ TakePhotoClickListener(TakePhotoActivity takePhotoActivity, int i) {
        this.selector = i;
        this.activity = takePhotoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return TakePhotoActivity.onOpenAlbumClick(this.activity, (View) obj);
            case 1:
                return TakePhotoActivity.onTakePhotoClick(this.activity, (View) obj);
            case 2:
                return TakePhotoActivity.onCloseClick(this.activity, (View) obj);
            case 3:
                return TakePhotoActivity.onFlashClick(this.activity, (View) obj);
            case 4:
                return TakePhotoActivity.onDiscardClick(this.activity, (View) obj);
            case 5:
                return TakePhotoActivity.onConfirmClick(this.activity, (View) obj);
            default:
                return TakePhotoActivity.onSwitchCameraClick(this.activity, (View) obj);
        }
    }
}
