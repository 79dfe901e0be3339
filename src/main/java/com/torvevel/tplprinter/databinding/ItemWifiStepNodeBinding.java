/*
 * Wraps an inflated item_wifi_step_node view: a ConstraintLayout root with six required children.
 * These are a Barrier, a status ImageView, a LottieAnimationView, an ImageView at pb_loading, and
 * two TextViews for status and title. The inflate overloads create the view and pass it to bind.
 * Bind looks up the six IDs in a fixed order and returns a holder only when all six are found. The
 * first ID it fails to find is named in the exception it throws.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torvevel.tplprinter.R;

/**
 * ViewBinding implementation for `R.layout.item_wifi_step_node`.
 */
public final class ItemWifiStepNodeBinding implements ViewBinding {

    /**
     * The parameter order here must match the argument order in bind, since pbLoading and
     * ivStatusIcon share one type, as do tvStatus and tvTitle, and a swap would not be caught by
     * the compiler.
     */
    public ItemWifiStepNodeBinding(ConstraintLayout root, Barrier endBarrier, ImageView ivStatusIcon, LottieAnimationView loadingView, ImageView pbLoading, TextView tvStatus, TextView tvTitle) {
        this.root          = root;
        this.endBarrier    = endBarrier;
        this.ivStatusIcon  = ivStatusIcon;
        this.loadingView   = loadingView;
        this.pbLoading     = pbLoading;
        this.tvStatus      = tvStatus;
        this.tvTitle       = tvTitle;
    }

    // root view
    public final ConstraintLayout root;

    // field -> endBarrier
    @NonNull
    public final Barrier endBarrier;

    // field -> ivStatusIcon
    @NonNull
    public final ImageView ivStatusIcon;

    // field -> loadingView
    @NonNull
    public final LottieAnimationView loadingView;

    // field -> pbLoading
    @NonNull
    public final ImageView pbLoading;

    // field -> tvStatus
    @NonNull
    public final TextView tvStatus;

    // field -> tvTitle
    @NonNull
    public final TextView tvTitle;


    @NonNull
    public static ItemWifiStepNodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static ItemWifiStepNodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; a non-null parent gives layout params, and addView below
        // attaches on request.
        View view = layoutInflater.inflate(R.layout.item_wifi_step_node, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemWifiStepNodeBinding bind(@NonNull  View view) {
        int id;
        // Order of lookups is endBarrier, iv_status_icon, loadingView, pb_loading, tv_status,
        // tv_title. Each step sets id first, so a break reports the first missing view. For
        // example, with the first three found and pb_loading absent, the message names pb_loading
        // and the last two are never searched.
        missingId: {
            id = R.id.endBarrier;
            // The Barrier is looked up like any other child, so a layout without it fails binding
            // even though it draws nothing.
            Barrier endBarrier = ViewBindings.findChildViewById(view, id);
            if (endBarrier == null) {
                break missingId;
            }

            id = R.id.iv_status_icon;
            ImageView ivStatusIcon = ViewBindings.findChildViewById(view, id);
            if (ivStatusIcon == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LottieAnimationView loadingView = ViewBindings.findChildViewById(view, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            // Typed as a plain ImageView, so any ImageView under this ID binds here.
            ImageView pbLoading = ViewBindings.findChildViewById(view, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(view, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
            return new ItemWifiStepNodeBinding((ConstraintLayout) view, endBarrier, ivStatusIcon, loadingView, pbLoading, tvStatus, tvTitle);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

}
