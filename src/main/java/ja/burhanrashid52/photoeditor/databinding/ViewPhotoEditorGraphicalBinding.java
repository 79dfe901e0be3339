/*
 * Binds the six views of the view_photo_editor_graphical layout to typed final fields. The inflate
 * overloads build the view tree from the layout, and bind looks up each child by ID. The lookups
 * run in a fixed order, and the first one that finds nothing ends the binding with an exception
 * that names that ID. The layout root itself is exposed as a TouchFrameLayout.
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
import ja.burhanrashid52.photoeditor.view.MultipleGraphicsView;
import ja.burhanrashid52.photoeditor.view.TouchFrameLayout;

/**
 * Instances are built only once every child has been found, so none of the view fields is null.
 */
public final class ViewPhotoEditorGraphicalBinding implements ViewBinding {
    public final TouchFrameLayout root;
    @NonNull
    public final FrameLayout frmBorder;
    @NonNull
    public final MultipleGraphicsView graphicalView;
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final AppCompatImageView imgHorizontalScale;
    @NonNull
    public final AppCompatImageView imgVerticalScale;

    public ViewPhotoEditorGraphicalBinding(TouchFrameLayout root, FrameLayout frmBorder, MultipleGraphicsView graphicalView, AppCompatImageView imgClose, AppCompatImageView imgHorizontalScale, AppCompatImageView imgVerticalScale) {
        this.root = root;
        this.frmBorder = frmBorder;
        this.graphicalView = graphicalView;
        this.imgClose = imgClose;
        this.imgHorizontalScale = imgHorizontalScale;
        this.imgVerticalScale = imgVerticalScale;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TouchFrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ViewPhotoEditorGraphicalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the new root stands alone until a
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoEditorGraphicalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Always inflates with attach set to false and adds the view to the parent afterwards. The
        // parent can therefore supply layout parameters even when the view is not attached.
        View root = inflater.inflate(R.layout.view_photo_editor_graphical, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoEditorGraphicalBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the ID that
        // was missing and the error below can report it.
        int id = R.id.frmBorder;
        FrameLayout frmBorder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frmBorder != null) {
            id = R.id.graphicalView;
            MultipleGraphicsView graphicalView = (MultipleGraphicsView) ViewBindings.findChildViewById(rootView, id);
            if (graphicalView != null) {
                id = R.id.imgClose;
                AppCompatImageView imgClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgClose != null) {
                    id = R.id.imgHorizontalScale;
                    AppCompatImageView imgHorizontalScale = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgHorizontalScale != null) {
                        id = R.id.imgVerticalScale;
                        AppCompatImageView imgVerticalScale = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imgVerticalScale != null) {
                            // The root view is cast to TouchFrameLayout, so bind fails with a
                            // ClassCastException if it is handed a root of any other type.
                            return new ViewPhotoEditorGraphicalBinding((TouchFrameLayout) rootView, frmBorder, graphicalView, imgClose, imgHorizontalScale, imgVerticalScale);
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its full resource name so the message tells which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
