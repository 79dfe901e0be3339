/*
 * Keeps typed references to the views of the progress_dialog_view resource, a RelativeLayout root
 * with a ProgressBar and a TextView. Every path to a binding runs through bind, which requires
 * both children and reports the first missing one by resource name.
 */
package com.calretro.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calretro.editor.R;

public final class ProgressDialogViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ProgressBar refreshing;

    @NonNull
    public final TextView text;

    public ProgressDialogViewBinding(@NonNull RelativeLayout root,
            @NonNull ProgressBar refreshing, @NonNull TextView text) {
        this.root = root;
        this.refreshing = refreshing;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached so that bind receives the RelativeLayout root;
        // attachToParent true needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.progress_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // refreshing is checked first, so if both children are absent the message names only
            // refreshing.
            id = R.id.refreshing;
            ProgressBar refreshing = ViewBindings.findChildViewById(rootView, id);
            if (refreshing == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a wrong root type shows up as
            // ClassCastException rather than as a missing-view error.
            return new ProgressDialogViewBinding((RelativeLayout) rootView, refreshing, text);
        }
        // id still holds the lookup that failed when control arrives here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
