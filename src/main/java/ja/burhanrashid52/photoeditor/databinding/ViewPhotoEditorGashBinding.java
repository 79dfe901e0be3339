/*
 * View binding for the gash element layout. inflate builds the tree from view_photo_editor_gash
 * and passes it to bind. bind resolves the border frame, gash view, close icon and ratio-scale
 * icon and stores them beside the TouchFrameLayout root. Called with only an inflater, inflate has
 * no parent, so the result stays unattached until a caller adds it.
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
import ja.burhanrashid52.photoeditor.view.TplLabelGashView;

public final class ViewPhotoEditorGashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frmBorder;
    @NonNull
    public final TplLabelGashView gashView;
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final AppCompatImageView imgRatioScale;
    public final TouchFrameLayout rootView;

    @NonNull
    public static ViewPhotoEditorGashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoEditorGashBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // false is always passed here so the inflater never attaches. The manual addView then
        // attaches when asked, and it needs a non-null parent or it throws NullPointerException.
        View root = inflater.inflate(R.layout.view_photo_editor_gash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoEditorGashBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.frmBorder;
        // Each find is reached only when the one before it succeeded. If gashView is absent, id is
        // R.id.gashView at the throw, and its resource name goes into the NullPointerException
        // message.
        FrameLayout frmBorder = ViewBindings.findChildViewById(rootView, id);
        if (frmBorder != null) {
            id = R.id.gashView;
            TplLabelGashView gashView = ViewBindings.findChildViewById(rootView, id);
            if (gashView != null) {
                id = R.id.imgClose;
                AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
                if (imgClose != null) {
                    id = R.id.imgRatioScale;
                    AppCompatImageView imgRatioScale = ViewBindings.findChildViewById(rootView, id);
                    if (imgRatioScale != null) {
                        // Casting the root to TouchFrameLayout throws ClassCastException if the
                        // layout's top view is any other type.
                        return new ViewPhotoEditorGashBinding((TouchFrameLayout) rootView, frmBorder, gashView, imgClose, imgRatioScale);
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
        // The same root object stored at construction, typed as TouchFrameLayout.
        return rootView;
    }

    public ViewPhotoEditorGashBinding(
            TouchFrameLayout rootView,
            FrameLayout frmBorder,
            TplLabelGashView gashView,
            AppCompatImageView imgClose,
            AppCompatImageView imgRatioScale
    ) {
        this.rootView = rootView;
        this.frmBorder = frmBorder;
        this.gashView = gashView;
        this.imgClose = imgClose;
        this.imgRatioScale = imgRatioScale;
    }
}
