/*
 * Keeps typed references to the views of the edit_clip_layout resource: a LinearLayout root, an
 * action container, cancel and done text views, a rotate button and a reset image. Both inflate
 * overloads end in bind, and a caller holding an already inflated view can call bind directly.
 * bind throws a NullPointerException naming the first required child it cannot find, so any
 * binding it returns has all five children set.
 */
package com.calretro.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calretro.editor.R;

public final class EditClipLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ConstraintLayout actionContainer;

    @NonNull
    public final TextView ibClipCancel;

    @NonNull
    public final TextView ibClipDone;

    @NonNull
    public final ImageButton ibClipRotate;

    @NonNull
    public final ImageView tvClipReset;

    /**
     * Stores the views as given without any lookup or check, so a binding built here skips the
     * missing-view check that bind performs.
     */
    public EditClipLayoutBinding(@NonNull LinearLayout root,
            @NonNull ConstraintLayout actionContainer, @NonNull TextView ibClipCancel,
            @NonNull TextView ibClipDone, @NonNull ImageButton ibClipRotate,
            @NonNull ImageView tvClipReset) {
        this.root = root;
        this.actionContainer = actionContainer;
        this.ibClipCancel = ibClipCancel;
        this.ibClipDone = ibClipDone;
        this.ibClipRotate = ibClipRotate;
        this.tvClipReset = tvClipReset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout parameters from the XML get no
        // container to apply to and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout parameters and bind always receives the layout's own root rather than
        // the parent. Attaching is done separately below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.edit_clip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditClipLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the most recent lookup's ID, so a break leaves it naming the first view
        // that was not found; lookups run in field order and stop at the first miss.
        missingId: {
            id = R.id.action_container;
            ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.ib_clip_cancel;
            TextView ibClipCancel = ViewBindings.findChildViewById(rootView, id);
            if (ibClipCancel == null) {
                break missingId;
            }

            id = R.id.ib_clip_done;
            TextView ibClipDone = ViewBindings.findChildViewById(rootView, id);
            if (ibClipDone == null) {
                break missingId;
            }

            id = R.id.ib_clip_rotate;
            ImageButton ibClipRotate = ViewBindings.findChildViewById(rootView, id);
            if (ibClipRotate == null) {
                break missingId;
            }

            id = R.id.tv_clip_reset;
            ImageView tvClipReset = ViewBindings.findChildViewById(rootView, id);
            if (tvClipReset == null) {
                break missingId;
            }

            // The root itself is never looked up, only cast, so a root that is not a LinearLayout
            // throws ClassCastException after all children were found.
            return new EditClipLayoutBinding((LinearLayout) rootView, actionContainer, ibClipCancel,
                    ibClipDone, ibClipRotate, tvClipReset);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
