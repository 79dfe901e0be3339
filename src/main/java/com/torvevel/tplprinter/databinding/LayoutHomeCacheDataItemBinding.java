/*
 * Wraps an inflated layout_home_cache_data_item view: a BLConstraintLayout root with a
 * GravityAlignBLTextView at labelSize and a NonClickableRecyclerView at rvPreview. The inflate
 * overloads create the view and pass it to bind. Bind looks up labelSize, then rvPreview, and
 * builds the holder only when both exist. Otherwise it throws with the name of the first ID it
 * could not find.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.GravityAlignBLTextView;
import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.NonClickableRecyclerView;
import com.noober.background.view.BLConstraintLayout;

/**
 * ViewBinding implementation for `R.layout.layout_home_cache_data_item`.
 */
public final class LayoutHomeCacheDataItemBinding implements ViewBinding {

    /**
     * No null checks here; bind only calls this after both children are found.
     */
    public LayoutHomeCacheDataItemBinding(BLConstraintLayout root, GravityAlignBLTextView labelSize, NonClickableRecyclerView rvPreview) {
        this.root       = root;
        this.labelSize  = labelSize;
        this.rvPreview  = rvPreview;
    }

    // root view
    public final BLConstraintLayout root;

    // field -> labelSize
    @NonNull
    public final GravityAlignBLTextView labelSize;

    // field -> rvPreview
    @NonNull
    public final NonClickableRecyclerView rvPreview;


    @NonNull
    public static LayoutHomeCacheDataItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static LayoutHomeCacheDataItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; a true flag instead triggers addView
        // below, which needs a non-null parent.
        View view = layoutInflater.inflate(R.layout.layout_home_cache_data_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutHomeCacheDataItemBinding bind(@NonNull  View view) {
        int id;
        // Each lookup sets id before searching, so on a break id names the failed view. If
        // labelSize is missing, rvPreview is not searched and the message names labelSize.
        missingId: {
            id = R.id.labelSize;
            GravityAlignBLTextView labelSize = ViewBindings.findChildViewById(view, id);
            if (labelSize == null) {
                break missingId;
            }

            id = R.id.rvPreview;
            // The found view must be a NonClickableRecyclerView; a plain RecyclerView under this
            // ID throws ClassCastException here.
            NonClickableRecyclerView rvPreview = ViewBindings.findChildViewById(view, id);
            if (rvPreview == null) {
                break missingId;
            }

            // The cast requires a BLConstraintLayout root.
            return new LayoutHomeCacheDataItemBinding((BLConstraintLayout) view, labelSize, rvPreview);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return root;
    }

}
