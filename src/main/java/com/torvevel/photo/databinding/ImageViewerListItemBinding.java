/*
 * Binds the image viewer list item layout, whose root is itself a PhotoView with no children to
 * look up.
 */
package com.torvevel.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.torvevel.photo.R;

public final class ImageViewerListItemBinding implements ViewBinding {
  @NonNull
  public final PhotoView rootView;

  /**
   * When built by bind, this is the same object as rootView; the two fields differ only in name.
   */
  @NonNull
  public final PhotoView photoView;

  public ImageViewerListItemBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned root is the PhotoView itself, which bind casts
    // directly.
    View root = inflater.inflate(R.layout.image_viewer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerListItemBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException whose message is rootView, before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PhotoView throws ClassCastException here.
    PhotoView photoView = (PhotoView) rootView;

    return new ImageViewerListItemBinding((PhotoView) rootView, photoView);
  }
}
