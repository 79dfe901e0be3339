/*
 * Wraps an inflated item_problems_provider view: a LinearLayoutCompat root with an image view at
 * ID node and a text view at ID tv_problems. The inflate overloads create the view and pass it to
 * bind. Bind checks node first and tv_problems second, and returns a holder only when both exist.
 * Otherwise it throws a NullPointerException that names the first ID it could not find.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

/**
 * ViewBinding implementation for `R.layout.item_problems_provider`.
 */
public final class ItemProblemsProviderBinding implements ViewBinding {

    public ItemProblemsProviderBinding(LinearLayoutCompat root, AppCompatImageView node, AppCompatTextView tvProblems) {
        this.root       = root;
        this.node       = node;
        this.tvProblems = tvProblems;
    }

    // root view
    public final LinearLayoutCompat root;

    // field -> node
    @NonNull
    public final AppCompatImageView node;

    // field -> tvProblems
    @NonNull
    public final AppCompatTextView tvProblems;


    @NonNull
    public static ItemProblemsProviderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static ItemProblemsProviderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a non-null parent just lends layout params, and addView
        // below does the attaching when asked.
        View view = layoutInflater.inflate(R.layout.item_problems_provider, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemProblemsProviderBinding bind(@NonNull  View view) {
        int id;
        // Breaking out of this block skips the return and reaches the throw with id set to the
        // failed lookup. If node is missing, tv_problems is never searched and the message names
        // node.
        missingId: {
            id = R.id.node;
            AppCompatImageView node = ViewBindings.findChildViewById(view, id);
            if (node == null) {
                break missingId;
            }

            id = R.id.tv_problems;
            AppCompatTextView tvProblems = ViewBindings.findChildViewById(view, id);
            if (tvProblems == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat.
            return new ItemProblemsProviderBinding((LinearLayoutCompat) view, node, tvProblems);
        }
        String missingId = view.getResources().getResourceName(id);
        // NullPointerException is thrown even though no null was dereferenced; it signals a layout
        // that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

}
