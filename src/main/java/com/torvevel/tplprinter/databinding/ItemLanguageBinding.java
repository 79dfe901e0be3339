/*
 * Wraps an inflated item_language view in a holder with typed references to its ConstraintLayout
 * root and its tv_language text view. Both inflate overloads end in bind, and bind can also be
 * called alone on a view that already exists. Bind checks the one required child before it builds
 * the holder, so a holder it returns has every field set.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.GravityAlignBLTextView;
import com.torvevel.tplprinter.R;

/**
 * ViewBinding implementation for `R.layout.item_language`.
 */
public final class ItemLanguageBinding implements ViewBinding {

    public ItemLanguageBinding(ConstraintLayout root, GravityAlignBLTextView tvLanguage) {
        this.root        = root;
        this.tvLanguage  = tvLanguage;
    }

    // root view
    public final ConstraintLayout root;

    // field -> tvLanguage
    @NonNull
    public final GravityAlignBLTextView tvLanguage;


    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the new root is not attached anywhere and gets no layout params
        // from a container.
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; parent only supplies layout params here. Attaching
        // is done by addView below, which needs a non-null parent whenever attachToParent is true.
        View view = layoutInflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull  View view) {
        int id;
        // The labeled block lets a failed lookup break out with id still holding the ID that was
        // not found.
        missingId: {
            id = R.id.tv_language;
            GravityAlignBLTextView tvLanguage = ViewBindings.findChildViewById(view, id);
            if (tvLanguage == null) {
                break missingId;
            }

            return new ItemLanguageBinding((ConstraintLayout) view, tvLanguage);
        }
        // getResourceName turns the numeric ID into its readable resource name, so the message
        // names the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

}
