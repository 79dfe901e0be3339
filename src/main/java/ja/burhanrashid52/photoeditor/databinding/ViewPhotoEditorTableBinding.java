/*
 * View binding for the table element layout. inflate builds the tree from view_photo_editor_table
 * and passes it to bind. bind looks up the border frame, close icon, ratio-scale icon and table
 * view and stores them next to the TouchFrameLayout root. The inflater-only overload gives a
 * detached view.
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
import ja.burhanrashid52.photoeditor.view.TplLabelTableView;

public final class ViewPhotoEditorTableBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frmBorder;
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final AppCompatImageView imgRatioScale;
    @NonNull
    public final TplLabelTableView tableView;
    public final TouchFrameLayout rootView;

    @NonNull
    public static ViewPhotoEditorTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoEditorTableBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // The parent supplies layout params, but the inflater is never told to attach. The
        // explicit addView does that when asked, and it needs parent to be non-null or it throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_photo_editor_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoEditorTableBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.frmBorder;
        // The finds go border, close, ratio-scale, then table, and the chain stops at the first
        // null. A layout lacking tableView passes three checks and then throws with
        // R.id.tableView's resource name.
        FrameLayout frmBorder = ViewBindings.findChildViewById(rootView, id);
        if (frmBorder != null) {
            id = R.id.imgClose;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose != null) {
                id = R.id.imgRatioScale;
                AppCompatImageView imgRatioScale = ViewBindings.findChildViewById(rootView, id);
                if (imgRatioScale != null) {
                    id = R.id.tableView;
                    TplLabelTableView tableView = ViewBindings.findChildViewById(rootView, id);
                    if (tableView != null) {
                        // The root must be a TouchFrameLayout, or the cast throws
                        // ClassCastException after all four children have been found.
                        return new ViewPhotoEditorTableBinding((TouchFrameLayout) rootView, frmBorder, imgClose, imgRatioScale, tableView);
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
        // The stored root, typed as TouchFrameLayout.
        return rootView;
    }

    public ViewPhotoEditorTableBinding(
            TouchFrameLayout rootView,
            FrameLayout frmBorder,
            AppCompatImageView imgClose,
            AppCompatImageView imgRatioScale,
            TplLabelTableView tableView
    ) {
        this.rootView = rootView;
        this.frmBorder = frmBorder;
        this.imgClose = imgClose;
        this.imgRatioScale = imgRatioScale;
        this.tableView = tableView;
    }
}
