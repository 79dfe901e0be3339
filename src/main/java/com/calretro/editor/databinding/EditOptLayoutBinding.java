/*
 * Keeps typed references to the views of the edit_opt_layout resource, a ConstraintLayout root
 * holding a bottom action bar, clip, text, undo and sticker buttons, a mode radio group, a colour
 * group and a view switcher for sub-options. Inflation and direct binding both pass through bind,
 * which checks thirteen required children one by one before building the binding. If any is
 * absent, bind throws a NullPointerException whose message carries the resource name of that
 * child, so callers can rely on every field being non-null.
 */
package com.calretro.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calretro.editor.R;
import com.calretro.editor.ui.CustomColorGroup;

public final class EditOptLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout bottomActionBar;

    @NonNull
    public final ImageButton btnClip;

    @NonNull
    public final ImageButton btnText;

    @NonNull
    public final ImageButton btnUndo;

    @NonNull
    public final CustomColorGroup cgColors;

    @NonNull
    public final ConstraintLayout layoutOpSub;

    @NonNull
    public final RadioButton rbDoodle;

    @NonNull
    public final RadioGroup rgModes;

    @NonNull
    public final ImageButton stickerImg;

    @NonNull
    public final Space stickerImgSpace;

    @NonNull
    public final ImageView tvCancel;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final ViewSwitcher vsOpSub;

    /**
     * Assigns the fourteen views without validation; only bind guarantees they really come from
     * the same inflated layout.
     */
    public EditOptLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout bottomActionBar, @NonNull ImageButton btnClip,
            @NonNull ImageButton btnText, @NonNull ImageButton btnUndo,
            @NonNull CustomColorGroup cgColors, @NonNull ConstraintLayout layoutOpSub,
            @NonNull RadioButton rbDoodle, @NonNull RadioGroup rgModes,
            @NonNull ImageButton stickerImg, @NonNull Space stickerImgSpace,
            @NonNull ImageView tvCancel, @NonNull TextView tvDone, @NonNull ViewSwitcher vsOpSub) {
        this.root = root;
        this.bottomActionBar = bottomActionBar;
        this.btnClip = btnClip;
        this.btnText = btnText;
        this.btnUndo = btnUndo;
        this.cgColors = cgColors;
        this.layoutOpSub = layoutOpSub;
        this.rbDoodle = rbDoodle;
        this.rgModes = rgModes;
        this.stickerImg = stickerImg;
        this.stickerImgSpace = stickerImgSpace;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.vsOpSub = vsOpSub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditOptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller is responsible for adding the returned root to a view
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditOptLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own ConstraintLayout and
        // not the parent, which is what bind expects. The parent is attached manually afterwards,
        // so passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.edit_opt_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditOptLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the single error path below. For
        // example, if btn_text is absent, bottom_action_bar and btn_clip have already been found,
        // id is R.id.btn_text at the break, and the later lookups such as btn_undo and vs_op_sub
        // are never made.
        missingId: {
            id = R.id.bottom_action_bar;
            FrameLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionBar == null) {
                break missingId;
            }

            id = R.id.btn_clip;
            ImageButton btnClip = ViewBindings.findChildViewById(rootView, id);
            if (btnClip == null) {
                break missingId;
            }

            id = R.id.btn_text;
            ImageButton btnText = ViewBindings.findChildViewById(rootView, id);
            if (btnText == null) {
                break missingId;
            }

            id = R.id.btn_undo;
            ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
            if (btnUndo == null) {
                break missingId;
            }

            id = R.id.cg_colors;
            CustomColorGroup cgColors = ViewBindings.findChildViewById(rootView, id);
            if (cgColors == null) {
                break missingId;
            }

            id = R.id.layout_op_sub;
            ConstraintLayout layoutOpSub = ViewBindings.findChildViewById(rootView, id);
            if (layoutOpSub == null) {
                break missingId;
            }

            id = R.id.rb_doodle;
            RadioButton rbDoodle = ViewBindings.findChildViewById(rootView, id);
            if (rbDoodle == null) {
                break missingId;
            }

            id = R.id.rg_modes;
            RadioGroup rgModes = ViewBindings.findChildViewById(rootView, id);
            if (rgModes == null) {
                break missingId;
            }

            id = R.id.sticker_img;
            ImageButton stickerImg = ViewBindings.findChildViewById(rootView, id);
            if (stickerImg == null) {
                break missingId;
            }

            id = R.id.sticker_img_space;
            Space stickerImgSpace = ViewBindings.findChildViewById(rootView, id);
            if (stickerImgSpace == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.vs_op_sub;
            ViewSwitcher vsOpSub = ViewBindings.findChildViewById(rootView, id);
            if (vsOpSub == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so it must be a ConstraintLayout; a wrong
            // root type throws ClassCastException only after all thirteen child lookups have
            // succeeded.
            return new EditOptLayoutBinding((ConstraintLayout) rootView, bottomActionBar, btnClip,
                    btnText, btnUndo, cgColors, layoutOpSub, rbDoodle, rgModes, stickerImg,
                    stickerImgSpace, tvCancel, tvDone, vsOpSub);
        }
        // getResourceName yields the package:type/entry form of the ID, so the message shows the
        // XML name of the missing view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
