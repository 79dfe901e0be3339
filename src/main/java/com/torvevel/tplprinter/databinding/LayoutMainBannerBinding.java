/*
 * Wraps an inflated layout_main_banner view: a ConstraintLayout root holding an AppCompatImageView
 * at ID banner_img. The inflate overloads build the view and hand it to bind. Bind checks for that
 * one child and returns the holder, or throws naming the missing ID.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

/**
 * ViewBinding implementation for `R.layout.layout_main_banner`.
 */
public final class LayoutMainBannerBinding implements ViewBinding {

    /**
     * The references are stored unchecked; bind is the path that verifies bannerImg first.
     */
    public LayoutMainBannerBinding(ConstraintLayout root, AppCompatImageView bannerImg) {
        this.root       = root;
        this.bannerImg  = bannerImg;
    }

    // root view
    public final ConstraintLayout root;

    // field -> bannerImg
    @NonNull
    public final AppCompatImageView bannerImg;


    @NonNull
    public static LayoutMainBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static LayoutMainBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching happens in addView below, which needs a
        // non-null parent when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.layout_main_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutMainBannerBinding bind(@NonNull  View view) {
        int id;
        // A missing banner_img breaks out with id still set to it, so the throw below can name it.
        missingId: {
            id = R.id.banner_img;
            AppCompatImageView bannerImg = ViewBindings.findChildViewById(view, id);
            if (bannerImg == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException.
            return new LayoutMainBannerBinding((ConstraintLayout) view, bannerImg);
        }
        // getResourceName converts the numeric ID into its readable resource name for the
        // exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

}
