/*
 * Wraps an inflated layout_home_banner view whose root is itself the bound image. The same
 * AppCompatImageView is stored as both root and ivBannerImg, so bind needs no child lookup.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torvevel.tplprinter.R;

/**
 * ViewBinding implementation for `R.layout.layout_home_banner`.
 */
public final class LayoutHomeBannerBinding implements ViewBinding {

    public LayoutHomeBannerBinding(AppCompatImageView root, AppCompatImageView ivBannerImg) {
        this.root       = root;
        this.ivBannerImg = ivBannerImg;
    }

    // root view
    public final AppCompatImageView root;

    // field -> ivBannerImg
    @NonNull
    public final AppCompatImageView ivBannerImg;


    @NonNull
    public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout params; a true attachToParent attaches through addView, which
        // fails on a null parent.
        View view = layoutInflater.inflate(R.layout.layout_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutHomeBannerBinding bind(@NonNull  View view) {
        // A null view is rejected here with the message "rootView" before any cast is tried.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // ivBannerImg and root refer to one object; a root that is not an AppCompatImageView
        // throws ClassCastException.
        AppCompatImageView ivBannerImg = (AppCompatImageView) view;
        return new LayoutHomeBannerBinding((AppCompatImageView) view, ivBannerImg);
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return root;
    }

}
