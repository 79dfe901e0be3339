/*
 * Wraps an inflated item_page_container view: a FrameLayout root holding a RecyclerView with ID
 * rv_tags and a NestedScrollView with ID sc_empty. The inflate overloads create the view and hand
 * it to bind, which looks up both children in turn and builds the holder only when both are found.
 * Otherwise it throws an exception that names the first missing ID.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

/**
 * ViewBinding implementation for `R.layout.item_page_container`.
 */
public final class ItemPageContainerBinding implements ViewBinding {

    public ItemPageContainerBinding(FrameLayout root, RecyclerView rvTags, NestedScrollView scEmpty) {
        this.root    = root;
        this.rvTags  = rvTags;
        this.scEmpty = scEmpty;
    }

    // root view
    public final FrameLayout root;

    // field -> rvTags
    @NonNull
    public final RecyclerView rvTags;

    // field -> scEmpty
    @NonNull
    public final NestedScrollView scEmpty;


    @NonNull
    public static ItemPageContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static ItemPageContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params; attaching happens in the addView call below, so a
        // true attachToParent with a null parent throws there.
        View view = layoutInflater.inflate(R.layout.item_page_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPageContainerBinding bind(@NonNull  View view) {
        int id;
        // Each lookup overwrites id before it runs, so breaking out leaves id on the first view
        // that failed. For example, if rv_tags is found and sc_empty is not, the message names
        // sc_empty.
        missingId: {
            id = R.id.rv_tags;
            // The lookup searches below the root; a view with the right ID but the wrong type
            // throws ClassCastException at this assignment, not a NullPointerException.
            RecyclerView rvTags = ViewBindings.findChildViewById(view, id);
            if (rvTags == null) {
                break missingId;
            }

            id = R.id.sc_empty;
            NestedScrollView scEmpty = ViewBindings.findChildViewById(view, id);
            if (scEmpty == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws.
            return new ItemPageContainerBinding((FrameLayout) view, rvTags, scEmpty);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

}
