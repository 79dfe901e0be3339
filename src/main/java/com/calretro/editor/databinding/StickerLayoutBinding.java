/*
 * Wraps the sticker_layout resource, whose LinearLayout root is the only view it exposes, stored
 * both as root and as rootView.
 */
package com.calretro.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calretro.editor.R;

public final class StickerLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout rootView;

    public StickerLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView) {
        this.root = root;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflated LinearLayout itself is returned and passed to bind;
        // the parent is attached afterwards only when asked.
        View root = inflater.inflate(R.layout.sticker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerLayoutBinding bind(@NonNull View rootView) {
        // There are no children to look up, so the only checks are this explicit null test and the
        // cast below, which throws ClassCastException for any root that is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout rootView_ = (LinearLayout) rootView;

        // root and rootView receive the same LinearLayout.
        return new StickerLayoutBinding((LinearLayout) rootView, rootView_);
    }
}
