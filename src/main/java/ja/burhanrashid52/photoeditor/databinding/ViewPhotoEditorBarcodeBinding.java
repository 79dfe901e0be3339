/*
 * View binding for the barcode element layout. inflate builds the tree from
 * view_photo_editor_barcode and hands it to bind, which looks up the barcode view, border frame,
 * close icon and ratio-scale icon. bind keeps these, with the TouchFrameLayout root, in final
 * fields for callers. The one-argument inflate passes no parent and leaves the view detached.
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
import ja.burhanrashid52.photoeditor.view.TplLabelBarcodeView;

public final class ViewPhotoEditorBarcodeBinding implements ViewBinding {
    @NonNull
    public final TplLabelBarcodeView barcodeView;
    @NonNull
    public final FrameLayout frmBorder;
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final AppCompatImageView imgRatioScale;
    public final TouchFrameLayout rootView;

    @NonNull
    public static ViewPhotoEditorBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoEditorBarcodeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // The parent is passed only so its layout params apply, and attaching is done by hand
        // below. attachToParent true with a null parent fails with NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.view_photo_editor_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoEditorBarcodeBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.barcodeView;
        // The lookups run in a fixed order and stop at the first miss, so id holds the absent view
        // when the throw is reached. With no imgClose, for example, the message carries the
        // resource name of R.id.imgClose.
        TplLabelBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
        if (barcodeView != null) {
            id = R.id.frmBorder;
            FrameLayout frmBorder = ViewBindings.findChildViewById(rootView, id);
            if (frmBorder != null) {
                id = R.id.imgClose;
                AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
                if (imgClose != null) {
                    id = R.id.imgRatioScale;
                    AppCompatImageView imgRatioScale = ViewBindings.findChildViewById(rootView, id);
                    if (imgRatioScale != null) {
                        // The root itself must be a TouchFrameLayout, or this cast throws
                        // ClassCastException even when all four children were found.
                        return new ViewPhotoEditorBarcodeBinding((TouchFrameLayout) rootView, barcodeView, frmBorder, imgClose, imgRatioScale);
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
        // Gives the root typed as TouchFrameLayout rather than plain View.
        return rootView;
    }

    public ViewPhotoEditorBarcodeBinding(
            TouchFrameLayout rootView,
            TplLabelBarcodeView barcodeView,
            FrameLayout frmBorder,
            AppCompatImageView imgClose,
            AppCompatImageView imgRatioScale
    ) {
        this.rootView = rootView;
        this.barcodeView = barcodeView;
        this.frmBorder = frmBorder;
        this.imgClose = imgClose;
        this.imgRatioScale = imgRatioScale;
    }
}
