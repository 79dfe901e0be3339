/*
 * Binds the xpopup_image_viewer layout, a FrameLayout root holding one PhotoView. inflate creates
 * the tree, optionally attaches it, and calls bind, which finds the PhotoView by id and returns
 * the holder.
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

public final class XpopupImageViewerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView imageViewer;

  public XpopupImageViewerBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView imageViewer) {
    this.rootView = rootView;
    this.imageViewer = imageViewer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupImageViewerBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block. The one lookup either succeeds or throws at
    // once, naming the imageViewer resource in the message.
    int id = R.id.imageViewer;
    PhotoView imageViewer = ViewBindings.findChildViewById(rootView, id);
    if (imageViewer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the given view is not a FrameLayout.
    return new XpopupImageViewerBinding((FrameLayout) rootView, imageViewer);
  }
}
