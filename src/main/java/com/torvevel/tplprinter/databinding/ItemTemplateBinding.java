/*
 * Wraps an inflated item_template view: a BLLinearLayout root with an image view at showThumbnail,
 * a text view at templateName and a GravityAlignBLTextView at templateSize. The inflate overloads
 * create the view and pass it to bind. Bind looks the three children up in that order and builds
 * the holder only if all are present. The first absent ID ends the search and is named in the
 * thrown exception.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.GravityAlignBLTextView;
import com.torvevel.tplprinter.R;
import com.noober.background.view.BLLinearLayout;

/**
 * ViewBinding implementation for `R.layout.item_template`.
 */
public final class ItemTemplateBinding implements ViewBinding {

    /**
     * The arguments are stored as given; only bind checks them for presence before calling.
     */
    public ItemTemplateBinding(BLLinearLayout root, AppCompatImageView showThumbnail, AppCompatTextView templateName, GravityAlignBLTextView templateSize) {
        this.root            = root;
        this.showThumbnail   = showThumbnail;
        this.templateName    = templateName;
        this.templateSize    = templateSize;
    }

    // root view
    public final BLLinearLayout root;

    // field -> showThumbnail
    @NonNull
    public final AppCompatImageView showThumbnail;

    // field -> templateName
    @NonNull
    public final AppCompatTextView templateName;

    // field -> templateSize
    @NonNull
    public final GravityAlignBLTextView templateSize;


    @NonNull
    public static ItemTemplateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static ItemTemplateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent lends layout params only; addView below attaches the view, and that call needs a
        // non-null parent when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.item_template, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemTemplateBinding bind(@NonNull  View view) {
        int id;
        // Lookups run showThumbnail, then templateName, then templateSize. If, say, templateName
        // is missing, the break leaves id at templateName, templateSize is never searched, and the
        // message names templateName.
        missingId: {
            id = R.id.showThumbnail;
            AppCompatImageView showThumbnail = ViewBindings.findChildViewById(view, id);
            if (showThumbnail == null) {
                break missingId;
            }

            id = R.id.templateName;
            AppCompatTextView templateName = ViewBindings.findChildViewById(view, id);
            if (templateName == null) {
                break missingId;
            }

            id = R.id.templateSize;
            // A view found under this ID but of another class throws ClassCastException on
            // assignment rather than reaching the missing-view path.
            GravityAlignBLTextView templateSize = ViewBindings.findChildViewById(view, id);
            if (templateSize == null) {
                break missingId;
            }

            // The root must be a BLLinearLayout for this cast to succeed.
            return new ItemTemplateBinding((BLLinearLayout) view, showThumbnail, templateName, templateSize);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return root;
    }

}
