/*
 * Binds the loading progress dialog layout: a CardView root holding a tip text view and a progress
 * bar. inflate reads layout_loading_view and hands it to bind. bind checks loading_tips first and
 * progressBar second, and throws a NullPointerException for the first missing one instead of
 * returning a partly filled binding.
 */
package com.torvevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.R;

/**
 * <p>
 * 加载进度弹窗
 * 
 */
public final class LayoutLoadingViewBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatTextView loadingTips;

    @NonNull
    public final ProgressBar progressBar;

    public LayoutLoadingViewBinding(@NonNull CardView rootView,
                                     @NonNull AppCompatTextView loadingTips, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.loadingTips = loadingTips;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller decides where the card goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent yields layout params for the card even without attaching.
        // attachToParent true needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is loading_tips, while the field is loadingTips, so renaming either side
            // means updating this lookup.
            id = R.id.loading_tips;
            AppCompatTextView loadingTips = ViewBindings.findChildViewById(rootView, id);
            if (loadingTips == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a CardView.
            return new LayoutLoadingViewBinding((CardView) rootView, loadingTips, progressBar);
        }
        // Reached only through a break, with id holding whichever of the two lookups failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
