/*
 * View binding for the image element layout. inflate builds the tree from view_photo_editor_image
 * and passes it to bind. bind resolves five children: the border frame, close icon, displayed
 * image, ratio-scale icon and rotation icon. It keeps them in final fields with the
 * TouchFrameLayout root. This layout has a rotation handle that the barcode, gash and table
 * bindings lack. The single-argument inflate leaves the view without a parent.
 */
package ja.burhanrashid52.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ja.burhanrashid52.photoeditor.R;
import ja.burhanrashid52.photoeditor.view.TouchFrameLayout;

public final class ViewPhotoEditorImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frmBorder;
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final AppCompatImageView imgPhotoEditorImage;
    @NonNull
    public final AppCompatImageView imgRatioScale;
    @NonNull
    public final AppCompatImageView imgRotation;
    public final TouchFrameLayout rootView;

    @NonNull
    public static ViewPhotoEditorImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoEditorImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflating against the parent gives the root that parent's layout params. Attachment
        // happens only through the addView below, which throws NullPointerException if
        // attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.view_photo_editor_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoEditorImageBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.frmBorder;
        // The five lookups are chained, so the first absent view stops the search and id still
        // names it. For example, a layout without imgRotation gets through four finds and then
        // reports R.id.imgRotation's resource name.
        FrameLayout frmBorder = ViewBindings.findChildViewById(rootView, id);
        if (frmBorder != null) {
            id = R.id.imgClose;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose != null) {
                id = R.id.imgPhotoEditorImage;
                AppCompatImageView imgPhotoEditorImage = ViewBindings.findChildViewById(rootView, id);
                if (imgPhotoEditorImage != null) {
                    id = R.id.imgRatioScale;
                    AppCompatImageView imgRatioScale = ViewBindings.findChildViewById(rootView, id);
                    if (imgRatioScale != null) {
                        id = R.id.imgRotation;
                        AppCompatImageView imgRotation = ViewBindings.findChildViewById(rootView, id);
                        if (imgRotation != null) {
                            // This runs only once all five children exist. The root is cast to
                            // TouchFrameLayout, which throws ClassCastException for any other root
                            // type.
                            return new ViewPhotoEditorImageBinding(
                                    (TouchFrameLayout) rootView, frmBorder, imgClose, imgPhotoEditorImage, imgRatioScale, imgRotation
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
        // Returns the root as TouchFrameLayout, the type the constructor received.
        return rootView;
    }

    public ViewPhotoEditorImageBinding(
            TouchFrameLayout rootView,
            FrameLayout frmBorder,
            AppCompatImageView imgClose,
            AppCompatImageView imgPhotoEditorImage,
            AppCompatImageView imgRatioScale,
            AppCompatImageView imgRotation
    ) {
        this.rootView = rootView;
        this.frmBorder = frmBorder;
        this.imgClose = imgClose;
        this.imgPhotoEditorImage = imgPhotoEditorImage;
        this.imgRatioScale = imgRatioScale;
        this.imgRotation = imgRotation;
    }
}
