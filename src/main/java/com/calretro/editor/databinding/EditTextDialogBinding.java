/*
 * Keeps typed references to the views of the edit_text_dialog resource: a ConstraintLayout root
 * with a title bar, cancel and done labels, a text input field, a background toggle image and a
 * colour group in a bottom bar. The inflate overloads and direct callers all go through bind,
 * which checks the required children in order and throws a NullPointerException naming the first
 * one missing. The root is exposed twice, as root and as rootDialog, both referring to the same
 * view.
 */
package com.calretro.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calretro.editor.R;
import com.calretro.editor.ui.CustomColorGroup;

public final class EditTextDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final CustomColorGroup cgColors;

    @NonNull
    public final ImageView enableBgBtn;

    @NonNull
    public final EditText etText;

    /**
     * Same object as root; bind fills both from the one root view.
     */
    @NonNull
    public final ConstraintLayout rootDialog;

    @NonNull
    public final FrameLayout titleBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDone;

    /**
     * Takes the views as given; passing a different view for rootDialog than for root is not
     * rejected here.
     */
    public EditTextDialogBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout bottomBar,
            @NonNull CustomColorGroup cgColors, @NonNull ImageView enableBgBtn,
            @NonNull EditText etText, @NonNull ConstraintLayout rootDialog,
            @NonNull FrameLayout titleBar, @NonNull TextView tvCancel, @NonNull TextView tvDone) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.cgColors = cgColors;
        this.enableBgBtn = enableBgBtn;
        this.etText = etText;
        this.rootDialog = rootDialog;
        this.titleBar = titleBar;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind needs; a
        // non-null parent only contributes layout parameters unless attachToParent adds it
        // explicitly.
        View root = inflater.inflate(R.layout.edit_text_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTextDialogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the error path below can report exactly which child
        // stopped the binding.
        missingId: {
            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.cg_colors;
            CustomColorGroup cgColors = ViewBindings.findChildViewById(rootView, id);
            if (cgColors == null) {
                break missingId;
            }

            id = R.id.enable_bg_btn;
            ImageView enableBgBtn = ViewBindings.findChildViewById(rootView, id);
            if (enableBgBtn == null) {
                break missingId;
            }

            id = R.id.et_text;
            EditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            // rootDialog comes from the root itself rather than from findChildViewById, which
            // searches only the root's descendants. Because this cast sits midway through the
            // lookups, a root that is not a ConstraintLayout throws ClassCastException before
            // title_bar, tv_cancel and tv_done are checked.
            ConstraintLayout rootDialog = (ConstraintLayout) rootView;

            id = R.id.title_bar;
            FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            // root and rootDialog both receive the same view here.
            return new EditTextDialogBinding((ConstraintLayout) rootView, bottomBar, cgColors,
                    enableBgBtn, etText, rootDialog, titleBar, tvCancel, tvDone);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
