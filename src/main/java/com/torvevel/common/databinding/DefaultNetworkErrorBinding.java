/*
 * Binds the default network-error placeholder: an image, a message and a refresh view inside a
 * LinearLayout root. inflate reads default_network_error and hands it to bind. bind checks the
 * three ids in order and throws a NullPointerException for the first one absent. A returned
 * binding therefore has all four views set, and tvRefresh is the view a caller can hook a retry
 * action to.
 */
package com.torvevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.R;
import com.noober.background.view.BLTextView;

/**
 * <p>
 * default 网络错误占位
 *
 */
public final class DefaultNetworkErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivStateErrorImg;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final BLTextView tvRefresh;

    public DefaultNetworkErrorBinding(@NonNull LinearLayout rootView,
                                       @NonNull AppCompatImageView ivStateErrorImg, @NonNull AppCompatTextView tvMessage,
                                       @NonNull BLTextView tvRefresh) {
        this.rootView = rootView;
        this.ivStateErrorImg = ivStateErrorImg;
        this.tvMessage = tvMessage;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not placed and gets no parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null, because addView is called on it
        // after inflating.
        View root = inflater.inflate(R.layout.default_network_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultNetworkErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is iv_state_error_img, while the field is named ivStateErrorImg. Renaming
            // either side means keeping this lookup in step.
            id = R.id.iv_state_error_img;
            AppCompatImageView ivStateErrorImg = ViewBindings.findChildViewById(rootView, id);
            if (ivStateErrorImg == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // tvRefresh is typed as BLTextView, so the view with this id must be of that type for
            // the assignment to hold.
            id = R.id.tvRefresh;
            BLTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // The root has to be a LinearLayout, otherwise this cast throws ClassCastException.
            return new DefaultNetworkErrorBinding((LinearLayout) rootView, ivStateErrorImg, tvMessage,
                    tvRefresh);
        }
        // The message names the first id missing in lookup order: image, then message, then
        // refresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
