/*
 * Binds the base empty-state placeholder: a ConstraintLayout root with an image and a tip text
 * view. Both inflate overloads load layout_base_empty and then call bind, which finds
 * state_empty_img and state_empty_tip in that order. If either is missing, bind throws a
 * NullPointerException naming the first absent id, so no binding is built with a null view.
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
 * Base空数据占位视图
 */
public final class LayoutBaseEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView stateEmptyImg;

    @NonNull
    public final AppCompatTextView stateEmptyTip;

    public LayoutBaseEmptyBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatImageView stateEmptyImg,
                                   @NonNull AppCompatTextView stateEmptyTip) {
        this.rootView = rootView;
        this.stateEmptyImg = stateEmptyImg;
        this.stateEmptyTip = stateEmptyTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // A non-null parent lets the inflater derive layout params for the root without attaching
        // it. attachToParent true requires that parent, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_base_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBaseEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids use underscores (state_empty_img), while the fields use camel case, so
            // renaming either side means changing this lookup too.
            id = R.id.state_empty_img;
            AppCompatImageView stateEmptyImg = ViewBindings.findChildViewById(rootView, id);
            if (stateEmptyImg == null) {
                break missingId;
            }

            id = R.id.state_empty_tip;
            AppCompatTextView stateEmptyTip = ViewBindings.findChildViewById(rootView, id);
            if (stateEmptyTip == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new LayoutBaseEmptyBinding((ConstraintLayout) rootView, stateEmptyImg, stateEmptyTip);
        }
        // Only the break path reaches here, so id is the state_empty id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
