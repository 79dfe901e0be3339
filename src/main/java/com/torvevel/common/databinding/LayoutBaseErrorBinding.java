/*
 * Binds the base error-state placeholder: a ConstraintLayout root holding an image and a tip text
 * view. inflate loads layout_base_error and passes the tree to bind. bind requires state_error_img
 * and then state_error_tip, and throws a NullPointerException for the first one absent, so a
 * returned binding has every field non-null.
 */
package com.torvevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.R;

/**
 * <p>
 * Base错误占位视图
 */
public final class LayoutBaseErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView stateErrorImg;

    @NonNull
    public final AppCompatTextView stateErrorTip;

    public LayoutBaseErrorBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatImageView stateErrorImg,
                                   @NonNull AppCompatTextView stateErrorTip) {
        this.rootView = rootView;
        this.stateErrorImg = stateErrorImg;
        this.stateErrorTip = stateErrorTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached. The root has no parent-based layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // A non-null parent still supplies layout params without attaching. attachToParent true
        // needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_base_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBaseErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up first, so if both views are missing, the error names state_error_img.
            id = R.id.state_error_img;
            AppCompatImageView stateErrorImg = ViewBindings.findChildViewById(rootView, id);
            if (stateErrorImg == null) {
                break missingId;
            }

            id = R.id.state_error_tip;
            AppCompatTextView stateErrorTip = ViewBindings.findChildViewById(rootView, id);
            if (stateErrorTip == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a ConstraintLayout.
            return new LayoutBaseErrorBinding((ConstraintLayout) rootView, stateErrorImg, stateErrorTip);
        }
        // Converts the failed numeric id to its resource name so the message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
