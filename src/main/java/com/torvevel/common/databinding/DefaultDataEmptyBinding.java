/*
 * Holds the views of the default empty-data placeholder: a LinearLayout root and its message text
 * view. inflate reads default_data_empty and passes the tree to bind. bind requires tvMessage, and
 * without it bind throws a NullPointerException that names the id instead of returning a
 * half-filled binding.
 */
package com.torvevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.R;

/**
 * <p>
 * default 空数据占位
 *
 */
public final class DefaultDataEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvMessage;

    public DefaultDataEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps the layout params it was inflated with until a caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.default_data_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultDataEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new DefaultDataEmptyBinding((LinearLayout) rootView, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
