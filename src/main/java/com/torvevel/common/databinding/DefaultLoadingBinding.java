/*
 * Binds the default loading placeholder: a ConstraintLayout root holding a Lottie animation view
 * and a message text view. Both inflate overloads inflate default_loading and pass the result to
 * bind. bind looks up lavLoading first and tvMessage second, and throws for the first one it
 * cannot find, so a returned binding never has a null field.
 */
package com.torvevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torvevel.common.R;

/**
 * <p>
 * default 加载中占位
 *
 */
public final class DefaultLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lavLoading;

    @NonNull
    public final TextView tvMessage;

    public DefaultLoadingBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LottieAnimationView lavLoading, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.lavLoading = lavLoading;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent gives the root layout params even with false. Attaching is done below
        // only on request, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.default_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so if both views are missing, the error names lavLoading.
            id = R.id.lavLoading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DefaultLoadingBinding((ConstraintLayout) rootView, lavLoading, tvMessage);
        }
        // id still holds the id of the failed lookup, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
