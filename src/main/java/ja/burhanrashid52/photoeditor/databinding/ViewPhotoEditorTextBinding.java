/*
 * View binding for the text element layout. inflate builds the tree from view_photo_editor_text
 * and passes it to bind. bind resolves the border, close icon, ratio-scale icon, rotation icon and
 * text view and keeps them beside the TouchFrameLayout root. Unlike the barcode, gash, image and
 * table bindings, here frmBorder is a ConstraintLayout, not a FrameLayout. The inflater-only
 * overload leaves the view detached.
 */
package ja.burhanrashid52.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ja.burhanrashid52.photoeditor.R;
import ja.burhanrashid52.photoeditor.view.TouchFrameLayout;
import ja.burhanrashid52.photoeditor.view.TplLabelTextView;

public final class ViewPhotoEditorTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout frmBorder;
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final AppCompatImageView imgRatioScale;
    @NonNull
    public final AppCompatImageView imgRotation;
    @NonNull
    public final TplLabelTextView tvPhotoEditorText;
    public final TouchFrameLayout rootView;

    @NonNull
    public static ViewPhotoEditorTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoEditorTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // The layout is inflated against the parent only for its layout params. Attaching happens
        // in the addView below, which throws NullPointerException if attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.view_photo_editor_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoEditorTextBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.frmBorder;
        // frmBorder is found as a ConstraintLayout here, so an element with that id whose class is
        // not ConstraintLayout fails with ClassCastException. If frmBorder, or any later child in
        // the chain, is absent, the search stops there and id names it: a missing
        // tvPhotoEditorText, for example, is reported after four successful finds.
        ConstraintLayout frmBorder = ViewBindings.findChildViewById(rootView, id);
        if (frmBorder != null) {
            id = R.id.imgClose;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose != null) {
                id = R.id.imgRatioScale;
                AppCompatImageView imgRatioScale = ViewBindings.findChildViewById(rootView, id);
                if (imgRatioScale != null) {
                    id = R.id.imgRotation;
                    AppCompatImageView imgRotation = ViewBindings.findChildViewById(rootView, id);
                    if (imgRotation != null) {
                        id = R.id.tvPhotoEditorText;
                        TplLabelTextView tvPhotoEditorText = ViewBindings.findChildViewById(rootView, id);
                        if (tvPhotoEditorText != null) {
                            // Reached only when all five children are present. The root must be a
                            // TouchFrameLayout, or this cast throws ClassCastException.
                            return new ViewPhotoEditorTextBinding(
                                    (TouchFrameLayout) rootView, frmBorder, imgClose, imgRatioScale, imgRotation, tvPhotoEditorText
                            );
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }

    @NonNull
    @Override
    public TouchFrameLayout getRoot() {
        // The root kept at construction, exposed as TouchFrameLayout.
        return rootView;
    }

    public ViewPhotoEditorTextBinding(
            TouchFrameLayout rootView,
            ConstraintLayout frmBorder,
            AppCompatImageView imgClose,
            AppCompatImageView imgRatioScale,
            AppCompatImageView imgRotation,
            TplLabelTextView tvPhotoEditorText
    ) {
        this.rootView = rootView;
        this.frmBorder = frmBorder;
        this.imgClose = imgClose;
        this.imgRatioScale = imgRatioScale;
        this.imgRotation = imgRotation;
        this.tvPhotoEditorText = tvPhotoEditorText;
    }
}
