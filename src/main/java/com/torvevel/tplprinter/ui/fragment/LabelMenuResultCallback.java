/*
 * Receives two activity results for LabelMenuFragment1. Kind 0 expects an ActivityResult and
 * passes it to onEditImageResult, and any other kind expects a List and passes it to
 * onPicturesPicked. Each instance must be registered with a launcher whose output type matches its
 * kind, or the cast throws.
 */
package com.torvevel.tplprinter.ui.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.List;

public final class LabelMenuResultCallback implements ActivityResultCallback {
    public final int kind;
    public final LabelMenuFragment1 fragment;

    public LabelMenuResultCallback(LabelMenuFragment1 labelMenuFragment1, int i) {
        this.kind = i;
        this.fragment = labelMenuFragment1;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                LabelMenuFragment1.onEditImageResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                LabelMenuFragment1.onPicturesPicked(this.fragment, (List) obj);
                return;
        }
    }
}
