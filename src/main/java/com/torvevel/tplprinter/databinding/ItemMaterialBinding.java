/*
 * Wraps an inflated item_material view, whose root is itself the one bound view. The same
 * SquareImageView is exposed as both root and icon, so bind does no child lookup and cannot fail
 * for a missing ID.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvevel.common.view.widget.SquareImageView;
import com.torvevel.tplprinter.R;

/**
 * ViewBinding implementation for `R.layout.item_material`.
 */
public final class ItemMaterialBinding implements ViewBinding {

    public ItemMaterialBinding(SquareImageView root, SquareImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    // root view
    public final SquareImageView root;

    // field -> icon
    @NonNull
    public final SquareImageView icon;


    @NonNull
    public static ItemMaterialBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static ItemMaterialBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, if given, only supplies layout params; attaching is left to the addView call,
        // which needs a non-null parent when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.item_material, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMaterialBinding bind(@NonNull  View view) {
        // A null view fails here with the message "rootView" instead of failing later at the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // icon and root are the same object, and a root of any other type throws
        // ClassCastException.
        SquareImageView icon = (SquareImageView) view;
        return new ItemMaterialBinding((SquareImageView) view, icon);
    }

    @Override
    @NonNull
    public SquareImageView getRoot() {
        return root;
    }

}
