/*
 * Binds the base loading placeholder: a LinearLayoutCompat root with a progress bar and a tip text
 * view. Both inflate overloads inflate layout_base_loading and finish in bind. bind requires
 * state_loading_progress and then state_loading_tip, and throws a NullPointerException naming the
 * first absent id. A returned binding therefore never holds a null view, and its root is the same
 * object that was passed to bind.
 */
package com.torvevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.R;

/**
 * <p>
 * Base加载进度占位视图
 */
public final class LayoutBaseLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ProgressBar stateLoadingProgress;

    @NonNull
    public final AppCompatTextView stateLoadingTip;

    public LayoutBaseLoadingBinding(@NonNull LinearLayoutCompat rootView,
                                     @NonNull ProgressBar stateLoadingProgress,
                                     @NonNull AppCompatTextView stateLoadingTip) {
        this.rootView = rootView;
        this.stateLoadingProgress = stateLoadingProgress;
        this.stateLoadingTip = stateLoadingTip;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root keeps its inflated layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent with false gives the root that parent's layout params without attaching.
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_base_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBaseLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The progress bar is checked before the tip, which fixes which id the error reports
            // when both are missing.
            id = R.id.state_loading_progress;
            ProgressBar stateLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (stateLoadingProgress == null) {
                break missingId;
            }

            id = R.id.state_loading_tip;
            AppCompatTextView stateLoadingTip = ViewBindings.findChildViewById(rootView, id);
            if (stateLoadingTip == null) {
                break missingId;
            }

            // The root has to be a LinearLayoutCompat, or this cast throws ClassCastException.
            return new LayoutBaseLoadingBinding((LinearLayoutCompat) rootView, stateLoadingProgress,
                    stateLoadingTip);
        }
        // id was last set to the lookup that failed, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
