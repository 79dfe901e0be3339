/*
 * Wraps an inflated layout_document_banner view: a FrameLayout root with a PhotoView at ID
 * document. The inflate overloads build the view and hand it to bind. Bind checks for the
 * PhotoView and returns the holder, or throws with the missing ID's name.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.torvevel.tplprinter.R;

/**
 * ViewBinding implementation for `R.layout.layout_document_banner`.
 */
public final class LayoutDocumentBannerBinding implements ViewBinding {

    /**
     * Both references are kept as passed; bind supplies a document it has already checked.
     */
    public LayoutDocumentBannerBinding(FrameLayout root, PhotoView document) {
        this.root       = root;
        this.document   = document;
    }

    // root view
    public final FrameLayout root;

    // field -> document
    @NonNull
    public final PhotoView document;


    @NonNull
    public static LayoutDocumentBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static LayoutDocumentBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when present, only shapes layout params; attaching waits for addView, which
        // needs a non-null parent if attachToParent is true.
        View view = layoutInflater.inflate(R.layout.layout_document_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutDocumentBannerBinding bind(@NonNull  View view) {
        int id;
        // If document is not found, the break skips the return and the throw below reports its
        // resource name.
        missingId: {
            id = R.id.document;
            // A view with this ID that is not a PhotoView throws ClassCastException at this
            // assignment.
            PhotoView document = ViewBindings.findChildViewById(view, id);
            if (document == null) {
                break missingId;
            }

            // The root must be a FrameLayout for the cast to succeed.
            return new LayoutDocumentBannerBinding((FrameLayout) view, document);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

}
