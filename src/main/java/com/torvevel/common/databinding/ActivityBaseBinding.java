/*
 * Binds the common base activity layout, whose LinearLayout root holds a FrameLayout container for
 * page content. inflate reads activity_base and passes the tree to bind. bind requires
 * baseContentView and reuses the root itself as baseRootView. If the container is missing, bind
 * throws with its resource name, so a returned binding always has all three fields set.
 */
package com.torvevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.R;

/**
 * <p>
 * Base Activity加载界面
 */
public final class ActivityBaseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout baseContentView;

    /**
     * Same object as rootView, because bind assigns both from the one root.
     */
    @NonNull
    public final LinearLayout baseRootView;

    public ActivityBaseBinding(@NonNull LinearLayout rootView,
                                @NonNull FrameLayout baseContentView, @NonNull LinearLayout baseRootView) {
        this.rootView = rootView;
        this.baseContentView = baseContentView;
        this.baseRootView = baseRootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null. A non-null parent also supplies
        // the root's layout params even when the view is not attached.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.baseContentView;
            FrameLayout baseContentView = ViewBindings.findChildViewById(rootView, id);
            if (baseContentView == null) {
                break missingId;
            }

            // No lookup is done here because findChildViewById searches only below the root and
            // would never match the root's own id, so the root is cast directly. A root that is
            // not a LinearLayout fails this cast.
            LinearLayout baseRootView = (LinearLayout) rootView;

            return new ActivityBaseBinding((LinearLayout) rootView, baseContentView, baseRootView);
        }
        // Reached only through the break above, so id is always baseContentView's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
