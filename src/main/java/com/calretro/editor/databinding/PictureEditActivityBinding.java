/*
 * Keeps typed references to the views of the picture_edit_activity resource: a FrameLayout root,
 * the PictureEditView canvas and the vs_op view switcher. Both inflate overloads end in bind,
 * which fails with a NullPointerException naming the missing child if image_canvas or vs_op cannot
 * be found. The root is stored twice, as root and rootView, which are the same view.
 */
package com.calretro.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calretro.editor.R;
import com.calretro.editor.ui.PictureEditView;

public final class PictureEditActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final PictureEditView imageCanvas;

    /**
     * Same object as root; the name matches bind's parameter, hence the rootView_ local used
     * there.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewSwitcher vsOp;

    public PictureEditActivityBinding(@NonNull FrameLayout root,
            @NonNull PictureEditView imageCanvas, @NonNull FrameLayout rootView,
            @NonNull ViewSwitcher vsOp) {
        this.root = root;
        this.imageCanvas = imageCanvas;
        this.rootView = rootView;
        this.vsOp = vsOp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PictureEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureEditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout's own FrameLayout; attaching needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.picture_edit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureEditActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_canvas;
            PictureEditView imageCanvas = ViewBindings.findChildViewById(rootView, id);
            if (imageCanvas == null) {
                break missingId;
            }

            // The cast comes between the two lookups, so a root that is not a FrameLayout fails
            // with ClassCastException before vs_op is checked, and a missing image_canvas is
            // reported before the type is examined.
            FrameLayout rootView_ = (FrameLayout) rootView;

            id = R.id.vs_op;
            ViewSwitcher vsOp = ViewBindings.findChildViewById(rootView, id);
            if (vsOp == null) {
                break missingId;
            }

            return new PictureEditActivityBinding((FrameLayout) rootView, imageCanvas, rootView_,
                    vsOp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
