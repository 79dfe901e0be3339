/*
 * View binding for the online-service layout: a root LinearLayoutCompat with one image view,
 * contactQR. The inflate overloads inflate the layout, attach it to the parent if asked, and hand
 * the root to bind. bind looks up contactQR by ID and either builds the binding or throws a
 * NullPointerException naming the missing view.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class ActivityOnlineServiceBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final AppCompatImageView contactQR;

    public ActivityOnlineServiceBinding(LinearLayoutCompat rootView, AppCompatImageView contactQR) {
        this.rootView = rootView;
        this.contactQR = contactQR;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnlineServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnlineServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the returned view, so bind gets it
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_online_service, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnlineServiceBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block through break goes straight to the exception below, with id still
        // holding the lookup that failed.
        missingId:
        {
            id = R.id.contactQR;
            AppCompatImageView contactQR = ViewBindings.findChildViewById(rootView, id);
            if (contactQR == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
            return new ActivityOnlineServiceBinding((LinearLayoutCompat) rootView, contactQR);
        }
        // The numeric ID is turned into its resource name so the exception message shows which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
