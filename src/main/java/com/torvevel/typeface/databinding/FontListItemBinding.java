/*
 * View binding for a font list item layout: inflate builds the view tree, and bind finds the state
 * icon and thumbnail children and holds them with the root for direct access. bind fails fast with
 * a NullPointerException naming the first missing child id. It also casts the root to
 * ConstraintLayout, so the layout's root must be of that type.
 */
package com.torvevel.typeface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.typeface.R;

public final class FontListItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivState;

    @NonNull
    public final ImageView ivThumb;

    public FontListItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivState, @NonNull ImageView ivThumb) {
        this.rootView = root;
        this.ivState = ivState;
        this.ivThumb = ivThumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind works on the new root itself; any attachment the
        // caller asked for happens next.
        View root = inflater.inflate(R.layout.font_list_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FontListItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out while id still holds the missing child's id,
        // which the code after the block reports.
        missingId: {
            id = R.id.ivState;
            AppCompatImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            // Reached only when both children were found.
            return new FontListItemBinding((ConstraintLayout) rootView, ivState, ivThumb);
        }
        // getResourceName gives the full name, of the form package:id/entry, so the message
        // identifies the exact view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
